// Stand-in for net.minecraft.world.level.Explosion (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Plain explosion: entities within twice the radius take MC's distance-scaled damage and a push (no ray exposure);
 * with a destroying interaction, blocks within the radius whose resistance the blast overcomes become air.
 */
public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final double x, y, z;
    private final float radius;
    /**
     * The fire flag is stored but never read, so no fire is placed, unlike MC, where a fiery
     * explosion sets some blown positions alight.
     */
    private final boolean fire;
    private final BlockInteraction blockInteraction;
    private final DamageSource damageSource;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final Map<Player, Vec3> hitPlayers = new HashMap<>();

    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.radius = radius; this.fire = fire;
        this.blockInteraction = interaction;
        this.damageSource = damageSource != null ? damageSource : level.damageSources().explosion(source, getIndirectSourceEntity());
    }

    public void explode() {
        if (interactsWithBlocks()) {
            int r = (int) Math.ceil(radius);
            BlockPos c = BlockPos.containing(x, y, z);
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                BlockPos p = c.offset(dx, dy, dz);
                double d = Math.sqrt(sq(p.getX() + 0.5 - x) + sq(p.getY() + 0.5 - y) + sq(p.getZ() + 0.5 - z));
                if (d > radius + 0.5) continue;
                BlockState s = level.getBlockState(p);
                if (s.isAir() || s.getDestroySpeed(level, p) < 0) continue;
                float res = Math.max(s.getBlock().getExplosionResistance(), s.getFluidState().isEmpty() ? 0 : 100.0F);
                // a ray loses ~1.05 per block travelled (0.3-steps of 0.225 plus air) and (res + 0.3) * 0.3 at the block
                if (radius - Math.max(0.0, d - 0.5) * 1.05 - (res + 0.3F) * 0.3F > 0) toBlow.add(p);
            }
        }
        double r2 = radius * 2.0;
        AABB box = new AABB(x - r2 - 1, y - r2 - 1, z - r2 - 1, x + r2 + 1, y + r2 + 1, z + r2 + 1);
        for (Entity e : level.getEntities(source, box)) {
            double dist = Math.sqrt(e.distanceToSqr(x, y, z)) / r2;
            if (dist > 1.0) continue;
            double ex = e.getX() - x, ey = e.getEyeY() - y, ez = e.getZ() - z, len = Math.sqrt(ex * ex + ey * ey + ez * ez);
            if (len == 0) continue;
            double impact = 1.0 - dist;
            e.hurt(damageSource, (float) ((impact * impact + impact) / 2.0 * 7.0 * r2 + 1.0));
            Vec3 push = new Vec3(ex / len * impact, ey / len * impact, ez / len * impact);
            e.setDeltaMovement(e.getDeltaMovement().add(push));
            if (e instanceof Player p) hitPlayers.put(p, push);
        }
    }

    /**
     * spawnParticles is ignored and no particle or sound is added, where MC's finalizeExplosion
     * adds both on the client.
     */
    public void finalizeExplosion(boolean spawnParticles) {
        for (BlockPos p : toBlow) {
            BlockState s = level.getBlockState(p);
            if (s.isAir()) continue;
            if (blockInteraction != BlockInteraction.DESTROY_WITH_DECAY || level.random.nextFloat() < 1.0F / radius)
                net.minecraft.world.level.block.Block.dropResources(s, level, p, level.getBlockEntity(p), source, net.minecraft.world.item.ItemStack.EMPTY);
            level.setBlock(p, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), net.minecraft.world.level.block.Block.UPDATE_ALL);
            s.getBlock().wasExploded(level, p, this);
        }
    }

    private static double sq(double v) { return v * v; }

    /**
     * TRIGGER_BLOCK does not count here, so trigger explosions touch no blocks; MC counts every
     * interaction except KEEP.
     */
    public boolean interactsWithBlocks() { return blockInteraction == BlockInteraction.DESTROY || blockInteraction == BlockInteraction.DESTROY_WITH_DECAY; }

    @Nullable public LivingEntity getIndirectSourceEntity() {
        if (source instanceof LivingEntity l) return l;
        if (source instanceof net.minecraft.world.entity.projectile.Projectile p && p.getOwner() instanceof LivingEntity l) return l;
        return null;
    }

    public enum BlockInteraction { KEEP, DESTROY, DESTROY_WITH_DECAY, TRIGGER_BLOCK }
}

/*
 * Holds helpers shared by the explosive projectiles: one excludes the shooter from hits, and one
 * maps a config block-damage flag to an explosion interaction.
 */
package net.nordenor.cci.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

final class CciProjectileUtil {
    private CciProjectileUtil() {
    }

    static boolean canHitNonOwner(Projectile projectile, Entity entity) {
        Entity owner = projectile.getOwner();
        return entity != owner;
    }

    static Level.ExplosionInteraction blockInteraction(boolean blockDamage) {
        // MOB interaction breaks blocks subject to the mobGriefing game rule, while NONE leaves
        // blocks intact.
        return blockDamage ? Level.ExplosionInteraction.MOB : Level.ExplosionInteraction.NONE;
    }
}

// Stand-in for net.minecraft.world.level.Level (no registry here serves it); only what this project calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * A level held in memory: block states by position (absent = air), block entities with their tickers, entities,
 * game/day time, rules, difficulty, one biome, plain light (sky 15 under open sky, block light from emitters
 * falling off by distance, or values set by setLight), and records of particles, sounds and level events.
 */
public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));
    private static final float[] MOON_BRIGHTNESS = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    public final RandomSource random = RandomSource.create();
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();
    private final Map<BlockPos, Integer> emitters = new HashMap<>();
    private final Map<BlockPos, Integer> skyLight = new HashMap<>();
    private final Map<BlockPos, Integer> blockLight = new HashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final WorldBorder worldBorder = new WorldBorder();
    private long gameTime;
    private long dayTime;
    private Difficulty difficulty = Difficulty.NORMAL;
    private ResourceKey<Biome> biome;

    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<LevelEventRecord> levelEvents = new ArrayList<>();
    public final List<EntityEventRecord> entityEvents = new ArrayList<>();

    public record ParticleRecord(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {}
    public record SoundRecord(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record LevelEventRecord(int type, BlockPos pos, int data) {}
    public record EntityEventRecord(Entity entity, byte event) {}
    private record ScheduledTick(BlockPos pos, Block block, long due) {}

    protected Level(boolean isClientSide, ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(registryAccess);
        // The Nether and End keys get their single vanilla biome and every other key gets plains,
        // at every position, unlike MC's per-position biome lookup.
        this.biome = dimension == NETHER ? Biomes.NETHER_WASTES : dimension == END ? Biomes.THE_END : Biomes.PLAINS;
    }

    // ---- identity / settings ----
    public ResourceKey<Level> dimension() { return dimension; }
    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RegistryAccess registryAccess() { return registryAccess; }
    public DamageSources damageSources() { return damageSources; }
    @Override public RandomSource getRandom() { return random; }
    public GameRules getGameRules() { return gameRules; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    @Override public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    @Override public long getGameTime() { return gameTime; }
    public void setGameTime(long t) { gameTime = t; }
    public int getMoonPhase() { return (int) (Math.floorMod(dayTime / 24000L, 8L)); }
    public float getMoonBrightness() { return MOON_BRIGHTNESS[getMoonPhase()]; }
    /**
     * Build limits come from the dimension key rather than MC's dimension type: the overworld key
     * gets a minimum of -64 with height 384 (top 320), and any other key gets 0 with height 256.
     */
    @Override public int getMinBuildHeight() { return dimension == OVERWORLD ? -64 : 0; }
    @Override public int getHeight() { return dimension == OVERWORLD ? 384 : 256; }
    /**
     * Inhabited time is always 0 here, whereas MC passes the chunk's inhabited time, which raises
     * local difficulty.
     */
    @Override public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty, dayTime, 0L, getMoonBrightness()); }

    // ---- biome ----
    @Override public Holder<Biome> getBiome(BlockPos pos) {
        Optional<Registry<Biome>> reg = registryAccess.registry(Registries.BIOME);
        if (reg.isPresent()) { Optional<Holder.Reference<Biome>> h = reg.get().getHolder(biome); if (h.isPresent()) return h.get(); }
        return Holder.Reference.byKey(biome);
    }
    /** Sets the one biome of this plain level. */
    public void setBiome(ResourceKey<Biome> biome) { this.biome = biome; }

    // ---- blocks ----
    @Override public BlockState getBlockState(BlockPos pos) {
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.AIR.defaultBlockState();
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    /**
     * Flags other than UPDATE_MOVE_BY_PISTON are ignored, as is recursionLeft, so there are no
     * neighbour or shape updates and no client sync, which MC performs for UPDATE_ALL.
     */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        int light = state.getLightEmission();
        if (light > 0) emitters.put(pos, light); else emitters.remove(pos);
        // onRemove and onPlace run only when the block itself changes, and on the client too. MC's
        // server calls both for any state change, which is why blocks guard their own work with a
        // same-block check.
        if (old.getBlock() != state.getBlock()) old.onRemove(this, pos, state, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be == null || !be.getType().isValid(state)) {
                be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
                refreshTicker(be);
            }
        } else if (blockEntities.containsKey(pos)) {
            removeBlockEntity(pos);
        }
        if (old.getBlock() != state.getBlock()) state.onPlace(this, pos, old, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        return true;
    }

    @Override public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), Block.UPDATE_ALL | (isMoving ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    /** Removes the block (leaving its fluid), optionally dropping its items; level event 2001 is recorded. */
    @Override public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        FluidState fluid = getFluidState(pos);
        // The event is recorded for every block, fire included, and no game event follows. MC
        // skips level event 2001 for fire blocks and emits a block-destroy game event.
        levelEvent(2001, pos, Block.getId(state));
        if (dropBlock) Block.dropResources(state, this, pos, state.hasBlockEntity() ? getBlockEntity(pos) : null, entity, ItemStack.EMPTY);
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    @Nullable @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.setRemoved();
        be.setLevel(this);
        be.clearRemoved();
        refreshTicker(be);
        be.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.setRemoved();
    }

    private void refreshTicker(BlockEntity be) {
        BlockEntityTicker<?> t = be.getBlockState().getTicker(this, be.getType());
        if (t != null) tickers.put(be.getBlockPos(), t); else tickers.remove(be.getBlockPos());
    }

    /** NeoForge's block capability lookup (ILevelExtension): asks the providers registered for the capability. */
    @Nullable
    public <T, C> T getCapability(net.neoforged.neoforge.capabilities.BlockCapability<T, C> cap, BlockPos pos, @Nullable C context) {
        return cap.getCapability(this, pos, getBlockState(pos), getBlockEntity(pos), context);
    }

    // ---- light ----
    /** Sets a stored light value at pos (overrides the computed one); -1 clears it. */
    public void setLight(LightLayer layer, BlockPos pos, int value) {
        Map<BlockPos, Integer> m = layer == LightLayer.SKY ? skyLight : blockLight;
        if (value < 0) m.remove(pos.immutable()); else m.put(pos.immutable(), Math.min(15, value));
    }

    @Override public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y < getMaxBuildHeight(); y++) {
            BlockPos p = new BlockPos(pos.getX(), y, pos.getZ());
            BlockState s = blocks.get(p);
            // One block that does not pass sky light straight down drops this column to 0. MC dims
            // by the block's opacity and spreads light sideways, so under a one-block roof with
            // open sides it gives 14.
            if (s != null && !s.propagatesSkylightDown(this, p)) return false;
        }
        return true;
    }

    @Override public int getBrightness(LightLayer layer, BlockPos pos) {
        if (layer == LightLayer.SKY) {
            Integer v = skyLight.get(pos);
            if (v != null) return v;
            return dimension == OVERWORLD && canSeeSky(pos) ? 15 : 0;
        }
        Integer v = blockLight.get(pos);
        if (v != null) return v;
        int best = 0;
        for (Map.Entry<BlockPos, Integer> e : emitters.entrySet()) {
            BlockPos p = e.getKey();
            // This is Manhattan distance with nothing in between blocking the light, whereas MC
            // stops light at opaque blocks. For example, an emitter of 15 at (0,0,0) gives 12 at
            // (1,2,0), even through stone.
            int d = Math.abs(p.getX() - pos.getX()) + Math.abs(p.getY() - pos.getY()) + Math.abs(p.getZ() - pos.getZ());
            best = Math.max(best, e.getValue() - d);
        }
        return best;
    }

    @Override public int getRawBrightness(BlockPos pos, int skyDarkening) {
        return Math.max(getBrightness(LightLayer.SKY, pos) - skyDarkening, getBrightness(LightLayer.BLOCK, pos));
    }

    // ---- collision / ray ----
    public List<VoxelShape> getBlockCollisions(@Nullable Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.of(entity);
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY) - 1; y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = blocks.get(p);
                    if (s == null) continue;
                    VoxelShape shape = s.getCollisionShape(this, p, ctx).move(x, y, z);
                    for (AABB b : shape.toAabbs()) if (b.intersects(box)) { out.add(shape); break; }
                }
        return out;
    }

    /**
     * Only blocks are checked; unlike MC's noCollision, neither entity collision shapes nor the
     * world border are tested.
     */
    @Override public boolean noCollision(AABB box) { return getBlockCollisions(null, box).isEmpty(); }
    public boolean noCollision(@Nullable Entity entity, AABB box) { return getBlockCollisions(entity, box).isEmpty(); }

    /** Walks the voxels along the segment and returns the first block (or fluid) shape hit, else a miss. */
    public BlockHitResult clip(ClipContext ctx) {
        Vec3 from = ctx.getFrom(), to = ctx.getTo();
        Vec3 d = to.subtract(from);
        net.minecraft.core.Direction missDir = net.minecraft.core.Direction.getNearest(d.x, d.y, d.z);
        if (d.lengthSqr() < 1.0E-12) return BlockHitResult.miss(to, missDir, BlockPos.containing(to.x, to.y, to.z));
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.x), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.y), tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1.0 / d.z);
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (from.x - x) : from.x - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (from.y - y) : from.y - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (from.z - z) : from.z - z);
        for (int steps = 0; steps < 4096; steps++) {
            BlockPos p = new BlockPos(x, y, z);
            BlockHitResult hit = clipBlock(ctx, p, from, to);
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx < ty && tx < tz) { x += sx; tx += tdx; } else if (ty < tz) { y += sy; ty += tdy; } else { z += sz; tz += tdz; }
        }
        return BlockHitResult.miss(to, missDir, BlockPos.containing(to.x, to.y, to.z));
    }

    @Nullable
    private BlockHitResult clipBlock(ClipContext ctx, BlockPos p, Vec3 from, Vec3 to) {
        BlockState s = blocks.get(p);
        if (s == null) return null;
        List<AABB> boxes = new ArrayList<>(ctx.getBlockShape(s, this, p).toAabbs());
        boxes.addAll(ctx.getFluidShape(s.getFluidState(), this, p).toAabbs());
        Vec3 best = null;
        for (AABB b : boxes) {
            Optional<Vec3> h = b.move(p).clip(from, to);
            if (h.isPresent() && (best == null || from.distanceToSqr(h.get()) < from.distanceToSqr(best))) best = h.get();
        }
        if (best == null) return null;
        // The face comes from the hit point's direction from the block centre, not from the face
        // the ray crossed as in MC. For example, a hit on top of a bottom slab at local offset
        // (0.4, 0, 0) gives EAST, where MC reports UP.
        Vec3 local = best.subtract(p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5);
        net.minecraft.core.Direction face = net.minecraft.core.Direction.getNearest(local.x, local.y, local.z);
        return new BlockHitResult(best, face, p, false);
    }

    // ---- entities ----
    /** Adds the entity unless EntityJoinLevelEvent is cancelled. */
    @Override public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        EntityJoinLevelEvent event = new EntityJoinLevelEvent(entity, this);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return false;
        entities.add(entity);
        entity.onAddedToLevel();
        return true;
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    @Override public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : entities) if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(e)) out.add(e);
        return out;
    }

    @Override public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities)
            if (clazz.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(clazz.cast(e))) out.add(clazz.cast(e));
        return out;
    }

    @Override public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }

    @Nullable public Player getNearestPlayer(double x, double y, double z, double maxDist, @Nullable Predicate<Entity> filter) {
        Player best = null;
        double bestD = -1;
        for (Player p : players()) {
            if (filter != null && !filter.test(p)) continue;
            double d = p.distanceToSqr(x, y, z);
            if ((maxDist < 0 || d < maxDist * maxDist) && (bestD < 0 || d < bestD)) { best = p; bestD = d; }
        }
        return best;
    }

    public void broadcastEntityEvent(Entity entity, byte event) { entityEvents.add(new EntityEventRecord(entity, event)); }

    /** One game tick: time, scheduled block ticks, block entity tickers, then entities; removed entities leave. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        if (gameRules.getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++;
        if (this instanceof net.minecraft.server.level.ServerLevel sl && !scheduledTicks.isEmpty()) {
            List<ScheduledTick> due = new ArrayList<>();
            for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) { ScheduledTick t = it.next(); if (t.due <= gameTime) { due.add(t); it.remove(); } }
            for (ScheduledTick t : due) { BlockState s = getBlockState(t.pos); if (s.is(t.block)) s.tick(sl, t.pos, random); }
        }
        // Block entity tickers run before entities here, whereas MC's server tick runs entities
        // first, then block entities.
        for (Map.Entry<BlockPos, BlockEntityTicker<?>> e : new ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(e.getKey());
            if (be != null && !be.isRemoved()) ((BlockEntityTicker) e.getValue()).tick(this, e.getKey(), be.getBlockState(), be);
        }
        for (Entity e : new ArrayList<>(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(e -> {
            if (!e.isRemoved()) return false;
            e.onRemovedFromLevel();
            return true;
        });
    }

    // ---- effects (recorded) ----
    @Override public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(new ParticleRecord(options, x, y, z, 1, xd, yd, zd, 0.0));
    }

    @Override public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundRecord(player, x, y, z, sound, source, volume, pitch));
    }

    @Override public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) { levelEvents.add(new LevelEventRecord(type, pos.immutable(), data)); }

    // ---- explosions ----
    public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return explode(source, null, null, x, y, z, radius, false, interaction);
    }

    /**
     * damageCalculator is ignored, so custom block resistance or entity damage rules do not apply,
     * unlike MC.
     */
    public Explosion explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable Object damageCalculator,
                             double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion.BlockInteraction bi = switch (interaction) {
            case NONE -> Explosion.BlockInteraction.KEEP;
            case BLOCK -> decay(GameRules.RULE_BLOCK_EXPLOSION_DROP_DECAY);
            case MOB -> gameRules.getBoolean(GameRules.RULE_MOBGRIEFING) ? decay(GameRules.RULE_MOB_EXPLOSION_DROP_DECAY) : Explosion.BlockInteraction.KEEP;
            case TNT -> decay(GameRules.RULE_TNT_EXPLOSION_DROP_DECAY);
            case TRIGGER -> Explosion.BlockInteraction.TRIGGER_BLOCK;
        };
        Explosion explosion = new Explosion(this, source, damageSource, x, y, z, radius, fire, bi);
        if (!isClientSide) {
            explosion.explode();
            explosion.finalizeExplosion(true);
        }
        return explosion;
    }

    private Explosion.BlockInteraction decay(GameRules.Key<GameRules.BooleanValue> rule) {
        return gameRules.getBoolean(rule) ? Explosion.BlockInteraction.DESTROY_WITH_DECAY : Explosion.BlockInteraction.DESTROY;
    }

    @Override public void close() {}

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT, TRIGGER }
}

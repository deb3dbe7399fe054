// Stand-in for net.minecraft.world.entity.Mob (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.MobDespawnEvent;

/** A mob: goal and target selectors run from serverAiStep, controls, navigation, target, drop chances, despawning. */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector;
    public final GoalSelector targetSelector;
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;
    private boolean aggressive;
    private boolean noAi;
    public int ambientSoundTime;
    protected int xpReward;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.goalSelector = new GoalSelector();
        this.targetSelector = new GoalSelector();
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = createNavigation(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {}
    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    public PathNavigation getNavigation() { return navigation; }
    public MoveControl getMoveControl() { return moveControl; }
    public LookControl getLookControl() { return lookControl; }
    public JumpControl getJumpControl() { return jumpControl; }
    public Sensing getSensing() { return sensing; }

    @Nullable public LivingEntity getTarget() { return target; }
    public void setTarget(@Nullable LivingEntity target) { this.target = target; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public int getAmbientSoundInterval() { return 80; }

    @Override
    public void setSpeed(float speed) { super.setSpeed(speed); setZza(speed); }

    @Override
    protected void serverAiStep() {
        ++noActionTime;
        if (noAi) return;
        sensing.tick();
        if ((tickCount + getId()) % 2 != 0 && tickCount > 1) {
            targetSelector.tickRunningGoals(false);
            goalSelector.tickRunningGoals(false);
        } else {
            targetSelector.tick();
            goalSelector.tick();
        }
        navigation.tick();
        customServerAiStep();
        moveControl.tick();
        lookControl.tick();
        jumpControl.tick();
    }

    protected void customServerAiStep() {}

    @Override
    public void baseTick() {
        super.baseTick();
        if (isAlive() && random.nextInt(1000) < ambientSoundTime++) { ambientSoundTime = -getAmbientSoundInterval(); playAmbientSound(); }
    }

    /** Runs the despawn check first on the server, as the server level does before ticking a mob. */
    @Override
    public void tick() {
        if (!level().isClientSide) { checkDespawn(); if (isRemoved()) return; }
        super.tick();
    }

    @Nullable protected SoundEvent getAmbientSound() { return null; }
    public void playAmbientSound() { SoundEvent s = getAmbientSound(); if (s != null) playSound(s, getSoundVolume(), getVoicePitch()); }

    /**
     * Uses only the attack damage and knockback attributes, while the real Mob also adds
     * enchantment damage and knockback and runs post-attack enchantment effects, which this stub
     * skips.
     */
    @Override
    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        DamageSource source = damageSources().mobAttack(this);
        float knockback = getAttributes().hasAttribute(Attributes.ATTACK_KNOCKBACK) ? (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK) : 0.0F;
        boolean hurt = target.hurt(source, damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                float r = getYRot() * ((float) Math.PI / 180F);
                living.knockback(knockback * 0.5F, Math.sin(r), -Math.cos(r));
                setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6));
            }
            setLastHurtMob(target);
        }
        return hurt;
    }

    // ---- spawning ----
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData data) {
        // Returns the group data unchanged, while the real Mob also adds a random follow-range
        // bonus and may make the mob left-handed.
        return data;
    }

    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, net.minecraft.world.level.LevelAccessor level, MobSpawnType spawnType, net.minecraft.core.BlockPos pos, RandomSource random) {
        net.minecraft.core.BlockPos below = pos.below();
        net.minecraft.world.level.block.state.BlockState floor = level.getBlockState(below);
        // Accepts any non-air floor that blocks motion, while the real rule asks the floor block's
        // isValidSpawn for this entity type.
        return spawnType == MobSpawnType.SPAWNER || !floor.isAir() && floor.blocksMotion();
    }

    // ---- persistence / despawn ----
    public boolean isPersistenceRequired() { return persistenceRequired; }
    /**
     * Always false here, while the real Mob returns true while the mob is a passenger, which keeps
     * ridden mobs from despawning.
     */
    public boolean requiresCustomPersistence() { return false; }
    public boolean removeWhenFarAway(double distanceSqr) { return true; }
    protected boolean shouldDespawnInPeaceful() { return false; }

    /** Fires MobDespawnEvent; DENY keeps the mob, ALLOW removes it, DEFAULT runs the vanilla distance rule. */
    public void checkDespawn() {
        MobDespawnEvent ev = NeoForge.EVENT_BUS.post(new MobDespawnEvent(this, level() instanceof ServerLevelAccessor sla ? sla : null));
        switch (ev.getResult()) {
            case DENY -> { noActionTime = 0; return; }
            case ALLOW -> { discard(); return; }
            default -> {}
        }
        if (level().getDifficulty() == Difficulty.PEACEFUL && shouldDespawnInPeaceful()) { discard(); return; }
        if (isPersistenceRequired() || requiresCustomPersistence()) { noActionTime = 0; return; }
        Player nearest = null; double best = Double.MAX_VALUE;
        for (Player p : level().players()) { double d = p.distanceToSqr(this); if (d < best) { best = d; nearest = p; } }
        if (nearest == null) return;
        int far = getType().getCategory().getDespawnDistance(), near = getType().getCategory().getNoDespawnDistance();
        if (best > (double) far * far && removeWhenFarAway(best)) discard();
        else if (noActionTime > 600 && random.nextInt(800) == 0 && best > (double) near * near && removeWhenFarAway(best)) discard();
        else if (best < (double) near * near) noActionTime = 0;
    }

    // ---- equipment drops ----
    protected float getEquipmentDropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085F); }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = getItemBySlot(slot);
            float chance = getEquipmentDropChance(slot);
            // Drops the stack as it is, while the real Mob randomly damages a damageable item
            // whose chance is at most 1 and honours enchantments that prevent equipment drops.
            if (!stack.isEmpty() && (recentlyHit || chance > 1.0F) && random.nextFloat() < chance) {
                spawnAtLocation(stack);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saves only these two flags, while the real Mob also saves equipment, drop chances, leash
        // and handedness.
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        if (noAi) tag.putBoolean("NoAI", true);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
        noAi = tag.getBoolean("NoAI");
    }
}

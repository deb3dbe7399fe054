/*
 * Defines a ranged surface mob for the Overworld whose attacks depend on one of three weapons,
 * chosen at random when it spawns and kept as a synchronized integer. Every weapon-dependent
 * getter and shootProjectile read that value through getWeaponType and switch on it, so attack
 * pacing, range and projectile type all follow the weapon together. The value is also written to
 * and read from save data, so a reloaded soldier keeps its weapon. Spawning requires open sky and
 * clear headroom before the standard monster rules are applied.
 */
package net.nordenor.cci.entity.mob;

import javax.annotation.Nullable;

import net.nordenor.cci.entity.base.AbstractCogRangedEntity;
import net.nordenor.cci.entity.projectile.ElectricChargeEntity;
import net.nordenor.cci.entity.projectile.MortarBallEntity;
import net.nordenor.cci.entity.projectile.PelletEntity;
import net.nordenor.cci.registry.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CogSoldierEntity extends AbstractCogRangedEntity {
    /**
     * Holds the weapon's ordinal; registered as synchronized entity data so clients see the same
     * weapon as the server.
     */
    private static final EntityDataAccessor<Integer> WEAPON_TYPE =
            SynchedEntityData.defineId(CogSoldierEntity.class, EntityDataSerializers.INT);

    /**
     * Constant order matters: ordinals are what get synced and saved, so reordering or inserting
     * constants changes which weapon existing saves load with.
     */
    public enum WeaponType {
        SHOTGUN,
        MORTAR,
        TESLA;

        public static WeaponType byId(int id) {
            WeaponType[] values = values();
            // Clamps out-of-range ids instead of throwing: -1 becomes SHOTGUN and 7 becomes TESLA.
            return values[Math.max(0, Math.min(id, values.length - 1))];
        }
    }

    public CogSoldierEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Sets the experience dropped on death to 20.
        this.xpReward = 20;
    }

    public static boolean canSpawn(
            EntityType<CogSoldierEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random
    ) {
        ServerLevel serverLevel = level.getLevel();

        if (serverLevel.dimension() != Level.OVERWORLD) {
            return false;
        }

        // Only at or above y 64, open to the sky, and standing on a solid block.
        if (pos.getY() < 64) {
            return false;
        }

        if (!serverLevel.canSeeSky(pos)) {
            return false;
        }

        if (!level.getBlockState(pos.below()).isSolid()) {
            return false;
        }

        BlockState at = level.getBlockState(pos);

        // The feet block must be air or a snow layer; anything else rejects the spot.
        if (!level.isEmptyBlock(pos) && !at.is(Blocks.SNOW)) {
            return false;
        }

        // Thin snow is tolerated: 1 or 2 layers pass, 3 or more are rejected.
        if (at.is(Blocks.SNOW) && at.getValue(SnowLayerBlock.LAYERS) > 2) {
            return false;
        }

        // Two more empty blocks above the feet block give a clear column three blocks tall.
        if (!level.isEmptyBlock(pos.above())) {
            return false;
        }

        if (!level.isEmptyBlock(pos.above(2))) {
            return false;
        }

        return Monster.checkMonsterSpawnRules(type, level, spawnType, pos, random);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 32.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ARMOR, 5.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 3.0D)
                .add(Attributes.FOLLOW_RANGE, 35.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.30D);
    }

    @Override
    protected void registerGoals() {
        addBaseRangedGoals();
    }

    @Override
    protected RangedAttackConfig getRangedAttackConfig() {
        // These switch expressions over the enum have no default and must list every constant, so
        // adding a WeaponType fails to compile here and in the getters below until each gets a
        // case.
        return switch (getWeaponType()) {
            case SHOTGUN -> new RangedAttackConfig(10, 5, 5, 1.0D, 0.80D);
            case MORTAR -> new RangedAttackConfig(10, 5, 60, 1.0D, 0.80D);
            case TESLA -> new RangedAttackConfig(10, 5, 30, 1.0D, 0.80D);
        };
    }

    @Override
    protected boolean useKitingGoal() {
        return true;
    }

    @Override
    protected float getMinKitingDistance() {
        return 4.0F;
    }

    @Override
    protected float getKitingAttackDistance() {
        return 16.0F;
    }

    @Override
    protected float getMaxKitingDistance() {
        return 12.0F;
    }

    @Override
    protected int getMinAttackInterval() {
        return switch (getWeaponType()) {
            case SHOTGUN -> 20;
            case MORTAR -> 50;
            case TESLA -> 35;
        };
    }

    @Override
    protected int getMaxAttackInterval() {
        return switch (getWeaponType()) {
            case SHOTGUN -> 35;
            case MORTAR -> 80;
            case TESLA -> 55;
        };
    }

    @Override
    protected float getRangedGoalMaxDistance() {
        return switch (getWeaponType()) {
            case SHOTGUN -> 18.0F;
            case MORTAR -> 24.0F;
            case TESLA -> 14.0F;
        };
    }

    @Override
    protected int getRangedGoalInterval() {
        return switch (getWeaponType()) {
            case SHOTGUN -> 15;
            case MORTAR -> 35;
            case TESLA -> 23;
        };
    }

    @Override
    protected void shootProjectile(LivingEntity target) {
        // Unlike the getters, this is a switch statement, so a new WeaponType with no case here
        // still compiles and simply fires nothing.
        switch (getWeaponType()) {
            case SHOTGUN -> shootShotgun(target);
            case MORTAR -> shootMortar(target);
            case TESLA -> shootTesla(target);
        }
    }

    /**
     * Offsets the shot point from the feet: up 1.0, 0.85 along the look vector, and 0.35 to the
     * side. The side vector is the look turned a quarter turn in the horizontal plane; looking
     * level along +Z it is (-1, 0, 0), so the muzzle lands at (x - 0.35, y + 1.0, z + 0.85).
     */
    private Vec3 getWeaponMuzzlePosition() {
        Vec3 look = getLookAngle();

        double forward = 0.85D;
        double side = 0.35D;
        double height = 1.00D;

        Vec3 right = new Vec3(-look.z, 0.0D, look.x).normalize();

        return this.position()
                .add(0.0D, height, 0.0D)
                .add(look.scale(forward))
                .add(right.scale(side));
    }

    private void shootShotgun(LivingEntity target) {
        Vec3 muzzle = getWeaponMuzzlePosition();

        // Damage falls off in steps by distance: up to 4 blocks deals 8, up to 8 deals 6, up to 12
        // deals 4, and beyond that 2; a target 10 blocks away takes 4.
        double distance = this.distanceTo(target);

        float directDamage;

        if (distance <= 4.0D) {
            directDamage = 8.0F;
        } else if (distance <= 8.0D) {
            directDamage = 6.0F;
        } else if (distance <= 12.0D) {
            directDamage = 4.0F;
        } else {
            directDamage = 2.0F;
        }

        // The blast's damage is dealt here at once, with this mob as both source and cause, before
        // any pellet is spawned.
        target.hurt(this.damageSources().mobProjectile(this, this), directDamage);

        int pellets = 8;

        for (int i = 0; i < pellets; i++) {
            PelletEntity projectile = new PelletEntity(this.level(), this);

            // Pellets are given zero damage, so the direct hit above decides the blast's damage.
            projectile.setDamage(0.0F);
            projectile.setPos(muzzle.x, muzzle.y, muzzle.z);

            double dx = target.getX() - muzzle.x;
            double dy = target.getEyeY() - muzzle.y;
            double dz = target.getZ() - muzzle.z;

            // Every pellet aims at the target's eye height from the same muzzle point; the 9.0
            // inaccuracy scatters them into a spread at speed 2.8.
            projectile.shoot(dx, dy, dz, 2.80F, 9.0F);

            this.level().addFreshEntity(projectile);
        }
    }

    private void shootMortar(LivingEntity target) {
        MortarBallEntity projectile = new MortarBallEntity(this.level(), this);
        Vec3 muzzle = getWeaponMuzzlePosition();

        projectile.setPos(muzzle.x, muzzle.y, muzzle.z);

        double dx = target.getX() - muzzle.x;
        double dz = target.getZ() - muzzle.z;
        double distance = Math.sqrt(dx * dx + dz * dz);

        // Aims at the target's feet and adds 0.24 per horizontal block to arc the shot: a target
        // 20 blocks away and 1 block below the muzzle gives dy = -1 + 4.8 = 3.8.
        double dy = target.getY() - muzzle.y + distance * 0.24D;

        projectile.shoot(dx, dy, dz, 1.30F, 4.0F);

        this.level().addFreshEntity(projectile);
    }

    private void shootTesla(LivingEntity target) {
        ElectricChargeEntity projectile = new ElectricChargeEntity(this.level(), this);
        projectile.setDamage(2.0F);
        projectile.setEffectParams(100, 0, false, false, true);

        Vec3 muzzle = getWeaponMuzzlePosition();

        projectile.setPos(muzzle.x, muzzle.y, muzzle.z);

        double dx = target.getX() - muzzle.x;
        double dy = target.getEyeY() - muzzle.y;
        double dz = target.getZ() - muzzle.z;

        // The low inaccuracy of 1.0 keeps the charge close to the straight line toward the
        // target's eyes.
        projectile.shoot(dx, dy, dz, 1.80F, 1.0F);

        this.level().addFreshEntity(projectile);
    }

    public WeaponType getWeaponType() {
        // Routed through byId so any stored integer, even out of range, maps to a valid weapon.
        return WeaponType.byId(this.entityData.get(WEAPON_TYPE));
    }

    public void setWeaponType(WeaponType weaponType) {
        // Stores the ordinal, which ties synced and saved values to the enum's constant order.
        this.entityData.set(WEAPON_TYPE, weaponType.ordinal());
    }

    public boolean hasShotgun() {
        return getWeaponType() == WeaponType.SHOTGUN;
    }

    public boolean hasMortar() {
        return getWeaponType() == WeaponType.MORTAR;
    }

    public boolean hasTesla() {
        return getWeaponType() == WeaponType.TESLA;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Every soldier starts as SHOTGUN until finalizeSpawn or loaded save data replaces the
        // value.
        builder.define(WEAPON_TYPE, WeaponType.SHOTGUN.ordinal());
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnData
    ) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnType, spawnData);

        WeaponType[] weapons = WeaponType.values();

        // Uniform pick: each of the three weapons has a one-in-three chance.
        setWeaponType(
                weapons[getRandom().nextInt(weapons.length)]
        );

        // Every soldier carries a shield in the off hand, whatever its weapon.
        this.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        return data;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saves the raw integer; range checking happens only when it is read back through byId.
        tag.putInt("WeaponType", this.entityData.get(WEAPON_TYPE));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0, so a tag without it loads as SHOTGUN.
        this.entityData.set(WEAPON_TYPE, tag.getInt("WeaponType"));
    }

    @Override
    protected float getProjectileResistance() {
        return 0.40F;
    }

    @Override
    public void playAmbientSound() {
        playCogAmbient(ModSounds.COG_IDLE_3.get());
    }

    @Override
    protected SoundEvent getStepSoundEvent() {
        return ModSounds.TRACKS.get();
    }

    @Override
    protected float getStepSoundPitch() {
        return 1.15F;
    }
}

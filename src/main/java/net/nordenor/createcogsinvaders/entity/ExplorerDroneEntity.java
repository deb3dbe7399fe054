/*
 * Defines a flying monster that wanders in three dimensions, targets players, golems and
 * villagers, and fires ElectricChargeProjectileEntity shots through RangedAttackGoal. Flight comes
 * from three pieces that work together: FlyingMoveControl set in the constructor,
 * FlyingPathNavigation returned by m_6037_, and m_20242_ plus m_8107_, which keep forcing that
 * flag to true. Two synced booleans and an integer DATA_Texture are saved and restored with the
 * entity. The texture procedure runs from m_6518_, a nether procedure runs from m_6075_, and the
 * tick method drives four animation states. Spawning is allowed wherever
 * ExplorerDroneSpawnProcedure says so.
 */
package net.nordenor.createcogsinvaders.entity;

import javax.annotation.Nullable;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.ExplorerDroneDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.ExplorerDroneNetherProcedure;
import net.nordenor.createcogsinvaders.procedures.ExplorerDroneOffLayerProcedure;
import net.nordenor.createcogsinvaders.procedures.ExplorerDroneShootProcedure;
import net.nordenor.createcogsinvaders.procedures.ExplorerDroneSpawnProcedure;
import net.nordenor.createcogsinvaders.procedures.ExplorerDroneTexturesProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class ExplorerDroneEntity extends Monster implements RangedAttackMob {
	/**
	 * Two boolean flags and an integer kept in synced data, defaulted in m_8097_ and persisted as
	 * DataShoot, DataDeath and DataTexture. DATA_Texture uses the integer serializer and is saved
	 * and read with the int calls, so those must stay in step.
	 */
	public static final EntityDataAccessor<Boolean> DATA_Shoot = SynchedEntityData.m_135353_(ExplorerDroneEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(ExplorerDroneEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Integer> DATA_Texture = SynchedEntityData.m_135353_(ExplorerDroneEntity.class, EntityDataSerializers.f_135028_);
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();

	/**
	 * The packet is ignored; the entity is built from the registered EXPLORER_DRONE type.
	 */
	public ExplorerDroneEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(CreateCogsInvadersModEntities.EXPLORER_DRONE.get(), world);
	}

	public ExplorerDroneEntity(EntityType<ExplorerDroneEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 5;
		m_21557_(false);
		// Replaces the move control with FlyingMoveControl(this, 10, true). It pairs with the
		// FlyingPathNavigation returned by m_6037_.
		this.f_21342_ = new FlyingMoveControl(this, 10, true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_Shoot, false);
		this.f_19804_.m_135372_(DATA_Death, false);
		this.f_19804_.m_135372_(DATA_Texture, 0);
	}

	/**
	 * Supplies FlyingPathNavigation for the given level, so paths can leave the ground to match
	 * the flying move control.
	 */
	@Override
	protected PathNavigation m_6037_(Level world) {
		return new FlyingPathNavigation(this, world);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		// The third argument, 20, is the stroll interval; the override below replaces how the
		// destination is chosen.
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 0.8, 20) {
			// picks a random point up to 16 blocks away on every axis, including up and down
			@Override
			protected Vec3 m_7037_() {
				RandomSource random = ExplorerDroneEntity.this.m_217043_();
				// Each axis adds (r * 2 - 1) * 16 to the current coordinate. For example, r = 0.75
				// gives +8, r = 0.25 gives -8 and r = 0 gives -16, so the drone can be sent
				// downward as well as up.
				double dir_x = ExplorerDroneEntity.this.m_20185_() + ((random.m_188501_() * 2 - 1) * 16);
				double dir_y = ExplorerDroneEntity.this.m_20186_() + ((random.m_188501_() * 2 - 1) * 16);
				double dir_z = ExplorerDroneEntity.this.m_20189_() + ((random.m_188501_() * 2 - 1) * 16);
				return new Vec3(dir_x, dir_y, dir_z);
			}
		});
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
		// The target searches skip must-see and must-reach checks. HurtByTargetGoal comes last at
		// 7, the reverse of the sniper, where it outranks them.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, Villager.class, false, false));
		this.f_21346_.m_25352_(7, new HurtByTargetGoal(this));
		// Attacks every 60 ticks within radius 10, a much shorter reach than the sniper's 32. It
		// shares priority 1 with FloatGoal.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, (double) 1.25f, 60, 10) {
			// keeps attacking only as long as the goal could start again
			@Override
			public boolean m_8045_() {
				return m_8036_();
			}
		});
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.bee.loop"));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_death"));
	}

	/**
	 * Ignores distance and multiplier and returns false without calling super, so none of the
	 * superclass handling for this call runs.
	 */
	@Override
	public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
		return false;
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Only one damage type is turned away, one of the two the sniper also rejects; all others
		// reach super.
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// The off-layer procedure runs after the superclass handling of the source.
		super.m_6667_(source);
		ExplorerDroneOffLayerProcedure.execute(this);
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// The superclass result is kept and returned unchanged. The texture procedure runs after
		// super, with the world and current position, so it sees the entity as the superclass left
		// it.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		ExplorerDroneTexturesProcedure.execute(world, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128379_("DataShoot", this.f_19804_.m_135370_(DATA_Shoot));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
		// The texture index is stored as an int, matching the integer read in m_7378_.
		compound.m_128405_("DataTexture", this.f_19804_.m_135370_(DATA_Texture));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Keys are applied only when present; a missing key leaves the current value, so
		// DataTexture stays 0 after construction.
		if (compound.m_128441_("DataShoot"))
			this.f_19804_.m_135381_(DATA_Shoot, compound.m_128471_("DataShoot"));
		if (compound.m_128441_("DataDeath"))
			this.f_19804_.m_135381_(DATA_Death, compound.m_128471_("DataDeath"));
		if (compound.m_128441_("DataTexture"))
			this.f_19804_.m_135381_(DATA_Texture, compound.m_128451_("DataTexture"));

	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// States 0 and 1 run every tick, while 2 and 3 follow the shoot and death procedures, each
		// stamped with f_19797_.
		if (this.m_9236_().m_5776_()) {
			animationState0.m_246184_((true), this.f_19797_);
			animationState1.m_246184_((true), this.f_19797_);
			animationState2.m_246184_((ExplorerDroneShootProcedure.execute(this)), this.f_19797_);
			animationState3.m_246184_((ExplorerDroneDeathProcedure.execute(this)), this.f_19797_);
		}
	}

	@Override
	public void m_6075_() {
		// The nether procedure runs on every call, after the superclass logic, with the current
		// level and position.
		super.m_6075_();
		ExplorerDroneNetherProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public void m_6504_(LivingEntity target, float flval) {

		// Each ranged attack goes to ElectricChargeProjectileEntity.shoot, with this drone as
		// shooter.
		ElectricChargeProjectileEntity.shoot(this, target);
	}

	/**
	 * The body is empty, so none of the superclass code for this call runs, whatever height,
	 * ground flag, state or position is passed.
	 */
	@Override
	protected void m_7840_(double y, boolean onGroundIn, BlockState state, BlockPos pos) {
	}

	// gravity stays off whatever value is requested
	@Override
	public void m_20242_(boolean ignored) {
		super.m_20242_(true);
	}

	/**
	 * After each superclass pass, m_20242_(true) is called again; the override above would pass
	 * true even for false.
	 */
	@Override
	public void m_8107_() {
		super.m_8107_();
		this.m_20242_(true);
	}

	public static void init() {
		// The placement type and heightmap match the sniper's. The predicate passes only the world
		// and block coordinates to ExplorerDroneSpawnProcedure and returns its answer as is, with
		// no difficulty or Monster and Mob checks of its own.
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.EXPLORER_DRONE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> {
					int x = pos.m_123341_();
					int y = pos.m_123342_();
					int z = pos.m_123343_();
					return ExplorerDroneSpawnProcedure.execute(world, x, y, z);
				});
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Sets seven attribute values on the Mob base, one more than the sniper: f_22280_ at 0.4
		// appears only here.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.4);
		builder = builder.m_22268_(Attributes.f_22276_, 12);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 0.1);
		builder = builder.m_22268_(Attributes.f_22280_, 0.4);
		return builder;
	}

}

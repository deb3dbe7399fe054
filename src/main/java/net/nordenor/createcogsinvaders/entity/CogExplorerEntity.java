/*
 * Defines a hostile mob that shoots at its target and drives its client-side animation from four
 * synced values (three flags and an integer texture index). m_8097_ gives those values their
 * defaults, and m_7380_ and m_7378_ copy them to and from the saved tag under matching keys.
 * m_8119_ updates five animation states: two always run, and three follow booleans returned by the
 * aim, shoot and death procedures. External procedures hook into spawn placement, spawn setup,
 * death and m_6075_. The static init and createAttributes methods are meant to be called once
 * during setup.
 */
package net.nordenor.createcogsinvaders.entity;

import javax.annotation.Nullable;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.CogExplorerAimProcedure;
import net.nordenor.createcogsinvaders.procedures.CogExplorerDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.CogExplorerNetherProcedure;
import net.nordenor.createcogsinvaders.procedures.CogExplorerOffLayerProcedure;
import net.nordenor.createcogsinvaders.procedures.CogExplorerShootProcedure;
import net.nordenor.createcogsinvaders.procedures.CogExplorerSpawnProcedure;
import net.nordenor.createcogsinvaders.procedures.CogExplorerTexturesProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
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
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class CogExplorerEntity extends Monster implements RangedAttackMob {
	/**
	 * Each accessor is used in three places: a default in m_8097_, a write in m_7380_ and a
	 * guarded read in m_7378_. A new value needs an entry in all three.
	 */
	public static final EntityDataAccessor<Boolean> DATA_Aim = SynchedEntityData.m_135353_(CogExplorerEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Shoot = SynchedEntityData.m_135353_(CogExplorerEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(CogExplorerEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * This is the only integer value, so it is written with m_128405_ and read with m_128451_,
	 * while the flags use the boolean pair.
	 */
	public static final EntityDataAccessor<Integer> DATA_Texture = SynchedEntityData.m_135353_(CogExplorerEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * There is no animationState2. In m_8119_, states 0 and 1 always receive true, 3 follows the
	 * aim procedure, 4 the shoot procedure and 5 the death procedure.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();

	/**
	 * Ignores the packet's contents and builds the entity from the registered COG_EXPLORER type.
	 */
	public CogExplorerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(CreateCogsInvadersModEntities.COG_EXPLORER.get(), world);
	}

	public CogExplorerEntity(EntityType<CogExplorerEntity> type, Level world) {
		super(type, world);
		// The Manufacturer passes 1f here where this passes 0.6f. The other two settings are the
		// same in both classes.
		m_274367_(0.6f);
		f_21364_ = 5;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_Aim, false);
		this.f_19804_.m_135372_(DATA_Shoot, false);
		this.f_19804_.m_135372_(DATA_Death, false);
		this.f_19804_.m_135372_(DATA_Texture, 0);
	}

	@Override
	protected void m_8099_() {
		// Movement goals go to f_21345_ and targeting goals to f_21346_. Among targets,
		// retaliation (2) comes before Player (5), AbstractGolem (6) and Villager (7). The ranged
		// goal is added last but shares priority 1 with FloatGoal.
		super.m_8099_();
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal<>(this, Villager.class, false, false));
		// The RangedAttackGoal constructor receives a speed modifier of 1.25, an attack interval
		// of 60 and an attack radius of 12.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25, 60, 12f) {
			// Keeps attacking only while the start conditions still hold
			@Override
			public boolean m_8045_() {
				return this.m_8036_();
			}
		});
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7515_() {
		// Each call builds a new ResourceLocation and looks it up in the Forge sound registry. Ids
		// without a namespace resolve to the minecraft namespace.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal_pressure_plate.click_on"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Plays the step sound with 0.15f and 1 as the last two arguments, ignoring the pos and
		// blockIn parameters.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.netherite_block.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource damageSource) {
		// The hurt and death sounds come from this mod's create_cogs_invaders namespace, unlike
		// the ambient and step sounds.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_death"));
	}

	// Immune to this damage type
	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Returning false here skips super entirely, so none of its damage handling runs for that
		// type. Every other source goes through unchanged.
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// The base death handling runs first, and the procedure runs after it.
		super.m_6667_(source);
		CogExplorerOffLayerProcedure.execute(this);
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata,
										@Nullable CompoundTag tag) {
		// The result from super is kept and returned unchanged. The texture procedure is called
		// afterwards with this entity's three coordinates.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		CogExplorerTexturesProcedure.execute(world, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// These four keys must match the ones read in m_7378_, or saved values would be lost on
		// reload.
		super.m_7380_(compound);
		compound.m_128379_("DataAim", this.f_19804_.m_135370_(DATA_Aim));
		compound.m_128379_("DataShoot", this.f_19804_.m_135370_(DATA_Shoot));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
		compound.m_128405_("DataTexture", this.f_19804_.m_135370_(DATA_Texture));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each read is guarded by m_128441_. For example, a tag without "DataTexture" keeps the
		// default 0 set in m_8097_.
		if (compound.m_128441_("DataAim"))
			this.f_19804_.m_135381_(DATA_Aim, compound.m_128471_("DataAim"));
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
		// The three procedures are evaluated on every tick where this branch runs. None of this
		// runs when m_5776_ is false.
		if (this.m_9236_().m_5776_()) {
			this.animationState0.m_246184_(true, f_19797_);
			this.animationState1.m_246184_(true, f_19797_);
			this.animationState3.m_246184_(CogExplorerAimProcedure.execute(this), f_19797_);
			this.animationState4.m_246184_(CogExplorerShootProcedure.execute(this), f_19797_);
			this.animationState5.m_246184_(CogExplorerDeathProcedure.execute(this), f_19797_);
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs the nether procedure on every call, after super, passing the level, the coordinates
		// and this entity.
		CogExplorerNetherProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public void m_6504_(LivingEntity target, float distanceFactor) {
		// Implements RangedAttackMob for the goal above. distanceFactor is ignored, and every shot
		// goes through ElectricChargeProjectileEntity.shoot.
		ElectricChargeProjectileEntity.shoot(this, target);
	}

	public static void init() {
		// Calls COG_EXPLORER.get(), so this must run after that entity type is registered. The
		// predicate unpacks the position into x, y and z and leaves the whole decision to the
		// spawn procedure.
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.COG_EXPLORER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> {
					int x = pos.m_123341_();
					int y = pos.m_123342_();
					int z = pos.m_123343_();
					return CogExplorerSpawnProcedure.execute(world, x, y, z);
				});
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Adds seven fixed values on top of Mob.m_21552_(). The caller must pass the builder to
		// entity attribute registration.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.25);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 0.2);
		builder = builder.m_22268_(Attributes.f_22282_, 1);
		return builder;
	}
}

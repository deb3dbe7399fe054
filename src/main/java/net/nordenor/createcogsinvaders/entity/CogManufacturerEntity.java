/*
 * Defines a hostile melee mob whose two synced flags, attack and death, drive client-side
 * animations. m_8097_ gives both flags a default of false, and m_7380_ and m_7378_ copy them under
 * matching keys. m_8119_ updates four animation states: two always run, and two follow the attack
 * and death procedures. Spawn placement uses only library checks, gated on difficulty. Death runs
 * an external procedure after the base handling.
 */
package net.nordenor.createcogsinvaders.entity;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.CogManufacturerAttackProcedure;
import net.nordenor.createcogsinvaders.procedures.CogManufacturerDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.CogManufacturerOffLayerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class CogManufacturerEntity extends Monster {
	/**
	 * Both flags default to false in m_8097_ and are stored under "DataAttack" and "DataDeath".
	 */
	public static final EntityDataAccessor<Boolean> DATA_Attack = SynchedEntityData.m_135353_(CogManufacturerEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(CogManufacturerEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * There is no animationState2. States 0 and 1 always receive true, 3 follows the attack
	 * procedure and 4 the death procedure.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();

	public CogManufacturerEntity(PlayMessages.SpawnEntity packet, Level world) {
		// Ignores the packet's contents and delegates with the registered COG_MANUFACTURER type.
		this(CreateCogsInvadersModEntities.COG_MANUFACTURER.get(), world);
	}

	public CogManufacturerEntity(EntityType<CogManufacturerEntity> type, Level world) {
		super(type, world);
		m_274367_(1f);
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
		this.f_19804_.m_135372_(DATA_Attack, false);
		this.f_19804_.m_135372_(DATA_Death, false);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// This navigation call runs before any goal is added. The door goals at 9 and 10 are added
		// in the same method.
		this.m_21573_().m_26575_().m_77355_(true);
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		// The MeleeAttackGoal receives 1.2 and false, and its override returns 2.25 for every
		// entity, whatever its size.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 2.25;
			}
		});
		// Retaliation at 3 comes before the Player (6), AbstractGolem (7) and Villager (8) targets
		// on f_21346_.
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(8, new NearestAttackableTargetGoal<>(this, Villager.class, false, false));
		// Two OpenDoorGoal instances are added, one built with true and one with false, at the two
		// lowest priorities.
		this.f_21345_.m_25352_(9, new OpenDoorGoal(this, true));
		this.f_21345_.m_25352_(10, new OpenDoorGoal(this, false));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7515_() {
		// Vanilla ids without a namespace are used for the ambient and step sounds, and this mod's
		// namespace for hurt and death.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal_pressure_plate.click_on"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.netherite_block.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource damageSource) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_death"));
	}

	// Immune to this damage type
	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Returning false skips super, so this type never reaches the base damage logic. All other
		// sources behave as in Monster.
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// The procedure runs only after super's death handling has finished.
		super.m_6667_(source);
		CogManufacturerOffLayerProcedure.execute(this);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// The keys here must match those checked in m_7378_.
		compound.m_128379_("DataAttack", this.f_19804_.m_135370_(DATA_Attack));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Missing keys leave the false defaults from m_8097_ in place.
		if (compound.m_128441_("DataAttack"))
			this.f_19804_.m_135381_(DATA_Attack, compound.m_128471_("DataAttack"));
		if (compound.m_128441_("DataDeath"))
			this.f_19804_.m_135381_(DATA_Death, compound.m_128471_("DataDeath"));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Both procedures are evaluated on every tick where this branch runs.
		if (this.m_9236_().m_5776_()) {
			this.animationState0.m_246184_(true, f_19797_);
			this.animationState1.m_246184_(true, f_19797_);
			this.animationState3.m_246184_(CogManufacturerAttackProcedure.execute(this), f_19797_);
			this.animationState4.m_246184_(CogManufacturerDeathProcedure.execute(this), f_19797_);
		}
	}

	public static void init() {
		// Calls COG_MANUFACTURER.get(), so it needs the type to be registered first. The checks
		// short-circuit in order: on PEACEFUL, false is returned before Monster.m_219009_ or
		// Mob.m_217057_ is evaluated.
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.COG_MANUFACTURER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> {
					return world.m_46791_() != Difficulty.PEACEFUL
							&& Monster.m_219009_(world, pos, random)
							&& Mob.m_217057_(entityType, world, reason, pos, random);
				});
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Uses the same seven attributes as the Explorer, but with 0.27 instead of 0.25, 6 instead
		// of 3, 20 instead of 32 and 1.3 instead of 1.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.27);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 6);
		builder = builder.m_22268_(Attributes.f_22277_, 20);
		builder = builder.m_22268_(Attributes.f_22278_, 0.2);
		builder = builder.m_22268_(Attributes.f_22282_, 1.3);
		return builder;
	}
}

/*
 * Defines a hostile mob that fights at range by firing pellets through BrassPelletEntity.shoot
 * when the RangedAttackGoal it registers fires. It carries three synced boolean flags, DATA_Aim,
 * DATA_Shoot and DATA_Death, which get false defaults at startup and are written to and read back
 * from NBT on save and load. On the client each tick, two animation states run unconditionally and
 * three follow the answers of the aim, shoot and death procedures. init registers the ground spawn
 * rule and createAttributes supplies base attribute values; both are static and must be called
 * during entity registration.
 */
package net.nordenor.createcogsinvaders.entity;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.SentryPistolAimProcedure;
import net.nordenor.createcogsinvaders.procedures.SentryPistolDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.SentryPistolOffLayerProcedure;
import net.nordenor.createcogsinvaders.procedures.SentryPistolShootProcedure;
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
import net.minecraft.world.entity.ai.goal.BreakDoorGoal;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class SentryPistolEntity extends Monster implements RangedAttackMob {
	/**
	 * Keys are created once for the class; each needs a default in m_8097_ before the save, load
	 * or tick code reads it.
	 */
	public static final EntityDataAccessor<Boolean> DATA_Aim = SynchedEntityData.m_135353_(SentryPistolEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Shoot = SynchedEntityData.m_135353_(SentryPistolEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(SentryPistolEntity.class,
			EntityDataSerializers.f_135035_);
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();

	/**
	 * Builds the entity from the registered type and world only; nothing is read from the spawn
	 * packet.
	 */
	public SentryPistolEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(CreateCogsInvadersModEntities.SENTRY_PISTOL.get(), world);
	}

	public SentryPistolEntity(EntityType<SentryPistolEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 7;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		// The super call comes first so the base entity data is defined before these three flags
		// are added with false.
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_Aim, false);
		this.f_19804_.m_135372_(DATA_Shoot, false);
		this.f_19804_.m_135372_(DATA_Death, false);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Priority numbers order goals only within the same field, f_21345_ or f_21346_; targets
		// come from the f_21346_ entries.
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal(this, Villager.class, false, false));
		// The predicate e -> true accepts every difficulty, so door breaking is never limited by
		// it.
		this.f_21345_.m_25352_(8, new BreakDoorGoal(this, e -> true));
		// With speed 1.25, interval 30 and radius 12, one shot fires every 30 ticks, 1.5 s at 20
		// ticks per second, within 12 blocks. It shares priority 1 with FloatGoal. It needs a
		// RangedAttackMob, which this class is, and each shot reaches m_6504_ below.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25, 30, 12) {
			// Keeps the goal running only while it could still start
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
		// The sound is looked up by id in the Forge registry on every call rather than cached.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal_pressure_plate.click_on"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Plays the step sound at volume 0.15 and pitch 1, whichever block is stepped on.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.netherite_block.step")), 0.15f,
				1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Damage of this one type is refused by returning false before the superclass applies
		// anything; all other damage passes through unchanged.
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// The base death handling finishes first, and then the procedure runs on this entity.
		super.m_6667_(source);
		SentryPistolOffLayerProcedure.execute(this);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// The flags are stored as NBT booleans under DataAim, DataShoot and DataDeath, the same
		// keys the load method reads.
		compound.m_128379_("DataAim", this.f_19804_.m_135370_(DATA_Aim));
		compound.m_128379_("DataShoot", this.f_19804_.m_135370_(DATA_Shoot));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is read only if present, so a tag without it keeps the false default from
		// m_8097_.
		if (compound.m_128441_("DataAim"))
			this.f_19804_.m_135381_(DATA_Aim, compound.m_128471_("DataAim"));
		if (compound.m_128441_("DataShoot"))
			this.f_19804_.m_135381_(DATA_Shoot, compound.m_128471_("DataShoot"));
		if (compound.m_128441_("DataDeath"))
			this.f_19804_.m_135381_(DATA_Death, compound.m_128471_("DataDeath"));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Animation states are updated only inside this branch, each given its condition and the
		// tick counter f_19797_.
		if (this.m_9236_().m_5776_()) {
			animationState0.m_246184_(true, f_19797_);
			animationState1.m_246184_(true, f_19797_);
			// States 3 to 5 are re-evaluated every tick from the procedures' boolean results, so a
			// state follows its procedure's answer tick by tick.
			animationState3.m_246184_(SentryPistolAimProcedure.execute(this), f_19797_);
			animationState4.m_246184_(SentryPistolShootProcedure.execute(this), f_19797_);
			animationState5.m_246184_(SentryPistolDeathProcedure.execute(this), f_19797_);
		}
	}
	
	@Override
	public void m_6504_(LivingEntity target, float flval) {
		// flval is ignored; the pellet is aimed at the target and fired by
		// BrassPelletEntity.shoot.
		BrassPelletEntity.shoot(this, target);
	}

	public static void init() {
		// A spawn must pass all three checks. Because && short-circuits, peaceful difficulty
		// rejects the spawn before Monster.m_219009_ or Mob.m_217057_ run.
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.SENTRY_PISTOL.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> (world.m_46791_() != Difficulty.PEACEFUL
						&& Monster.m_219009_(world, pos, random) && Mob.m_217057_(entityType, world,
								reason, pos, random)));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Each m_22268_ returns the builder, which is reassigned to chain. Against the warrior,
		// f_22279_ is 0.3 rather than 0.35, f_22281_ is 3 rather than 7, and f_22282_ is not set.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 50);
		builder = builder.m_22268_(Attributes.f_22284_, 8);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 0.3);
		return builder;
	}
}

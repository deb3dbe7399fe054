/*
 * Defines a ground monster that targets players, golems and villagers and fires WitherPelletEntity
 * shots at them through RangedAttackGoal and the RangedAttackMob callback. Three synced boolean
 * flags are registered with defaults, written to and read back from the saved compound, and the
 * entity is handed to the aim, shoot and death procedures each tick to decide which animation
 * states run. Two other animation states run unconditionally. The static init and createAttributes
 * methods supply the spawn rule and the attribute builder for registration elsewhere.
 */
package net.nordenor.createcogsinvaders.entity;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.EliteSniperAimProcedure;
import net.nordenor.createcogsinvaders.procedures.EliteSniperDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.EliteSniperOffLayerProcedure;
import net.nordenor.createcogsinvaders.procedures.EliteSniperShootProcedure;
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

public class EliteSniperEntity extends Monster implements RangedAttackMob {
	/**
	 * Boolean flags kept in the entity's synced data. The same three are defaulted in m_8097_ and
	 * persisted under DataAim, DataShoot and DataDeath, so adding a flag means touching all three
	 * places.
	 */
	public static final EntityDataAccessor<Boolean> DATA_Aim = SynchedEntityData.m_135353_(EliteSniperEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Shoot = SynchedEntityData.m_135353_(EliteSniperEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(EliteSniperEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Driven from m_8119_: states 0 and 1 get true every tick, and 3, 4 and 5 follow the aim,
	 * shoot and death procedures; there is no state 2 here.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();

	/**
	 * Used when spawned from a PlayMessages.SpawnEntity message; the packet is ignored and the
	 * entity is built from the registered ELITE_SNIPER type.
	 */
	public EliteSniperEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(CreateCogsInvadersModEntities.ELITE_SNIPER.get(), world);
	}

	public EliteSniperEntity(EntityType<EliteSniperEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 10;
		m_21557_(false);
	}

	/**
	 * Returns the Forge NetworkHooks spawning packet, which pairs with the packet constructor
	 * above.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		// The superclass entries are defined first; all three flags then start false.
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_Aim, false);
		this.f_19804_.m_135372_(DATA_Shoot, false);
		this.f_19804_.m_135372_(DATA_Death, false);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		// Target goals go into f_21346_. HurtByTargetGoal at 2 outranks the player, golem and
		// villager searches at 5 to 7, and the false, false flags on those searches turn off their
		// must-see and must-reach checks.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(5, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal<>(this, Villager.class, false, false));
		// Added last but at priority 1 in f_21345_, the same priority as FloatGoal. The arguments
		// 1.25, 100 and 32 are move speed, attack interval in ticks and attack radius; the drone
		// uses 60 and 10.
		this.f_21345_.m_25352_(1, new RangedAttackGoal(this, (double) 1.25f, 100, 32) {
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
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal_pressure_plate.click_on"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.netherite_block.step")), 0.15f, 1);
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
		// Two damage types get false before the superclass sees them, so sources of those types
		// are turned away; every other source passes to super unchanged.
		if (damagesource.m_276093_(DamageTypes.f_268631_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public boolean m_5825_() {
		return true;
	}

	@Override
	public void m_6667_(DamageSource source) {
		// The superclass runs before the off-layer procedure, so the procedure sees the entity
		// after that handling of this source.
		super.m_6667_(source);
		EliteSniperOffLayerProcedure.execute(this);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// Each flag is written as a boolean under its own key, after the superclass data.
		super.m_7380_(compound);
		compound.m_128379_("DataAim", this.f_19804_.m_135370_(DATA_Aim));
		compound.m_128379_("DataShoot", this.f_19804_.m_135370_(DATA_Shoot));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is applied only when present. A save without it leaves the flag at its current
		// value, which is false right after construction.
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
		// Updates run only where m_5776_ returns true. Each state gets a boolean and the tick
		// counter f_19797_, so the procedures are queried once per tick on that side.
		if (this.m_9236_().m_5776_()) {
			animationState0.m_246184_((true), this.f_19797_);
			animationState1.m_246184_((true), this.f_19797_);
			animationState3.m_246184_((EliteSniperAimProcedure.execute(this)), this.f_19797_);
			animationState4.m_246184_((EliteSniperShootProcedure.execute(this)), this.f_19797_);
			animationState5.m_246184_((EliteSniperDeathProcedure.execute(this)), this.f_19797_);
		}
	}

	@Override
	public void m_6504_(LivingEntity target, float flval) {

		// Each ranged attack delegates to WitherPelletEntity.shoot, with this mob as shooter and
		// the chosen target.
		WitherPelletEntity.shoot(this, target);

	}

	public static void init() {
		// The predicate short-circuits. On Peaceful, the Monster and Mob checks are never run; on
		// any other difficulty both must pass.
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.ELITE_SNIPER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> (world.m_46791_() != Difficulty.PEACEFUL && Monster.m_219009_(world, pos, random) && Mob.m_217057_(entityType, world, reason, pos, random)));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the Mob base builder and overrides six attribute values.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 50);
		builder = builder.m_22268_(Attributes.f_22284_, 20);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		builder = builder.m_22268_(Attributes.f_22278_, 0.4);
		return builder;
	}

}

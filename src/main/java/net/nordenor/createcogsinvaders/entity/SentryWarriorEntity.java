/*
 * Defines a hostile melee mob that closes on players, golems and villagers and strikes within a
 * fixed reach. It carries two synced boolean flags, DATA_Attack and DATA_Death, which get false
 * defaults at startup and are written to and read back from NBT on save and load. On the client
 * each tick, two animation states run unconditionally and two follow the attack and death
 * procedures. init registers the ground spawn rule and createAttributes supplies base attribute
 * values, including f_22282_, which the pistol entity does not set.
 */
package net.nordenor.createcogsinvaders.entity;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.SentryWarriorAttackProcedure;
import net.nordenor.createcogsinvaders.procedures.SentryWarriorDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.SentryWarriorOffLayerProcedure;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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

public class SentryWarriorEntity extends Monster {
	/**
	 * Keys are created once for the class and need defaults from m_8097_ before the save, load or
	 * tick code reads them.
	 */
	public static final EntityDataAccessor<Boolean> DATA_Attack = SynchedEntityData.m_135353_(SentryWarriorEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(SentryWarriorEntity.class,
			EntityDataSerializers.f_135035_);
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();

	/**
	 * Builds the entity from the registered type and world; the packet's contents go unused.
	 */
	public SentryWarriorEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(CreateCogsInvadersModEntities.SENTRY_WARRIOR.get(), world);
	}

	public SentryWarriorEntity(EntityType<SentryWarriorEntity> type, Level world) {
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
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_Attack, false);
		this.f_19804_.m_135372_(DATA_Death, false);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		// Speed factor 1.2; false means the goal drops the chase once the target is out of sight.
		// The reach override returns 1.69, so a hit lands within 1.3 blocks (1.3 × 1.3 = 1.69),
		// whatever the two entities' sizes.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false) {
			// Fixed squared attack reach
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 1.69;
			}
		});
		// Priorities here interleave with those in f_21345_ but order goals only within the same
		// field.
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(8, new NearestAttackableTargetGoal(this, Villager.class, false, false));
		// The predicate accepts any difficulty, so door breaking is never gated by it.
		this.f_21345_.m_25352_(9, new BreakDoorGoal(this, e -> true));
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
		// Step sound at volume 0.15 and pitch 1 for every block type.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.netherite_block.step")), 0.15f,
				1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		// Sounds are resolved by id from the Forge registry on every call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:cog_death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Only this one damage type is refused, by returning false before super; all other damage
		// is handled normally.
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// Base death handling runs before the procedure is given this entity.
		super.m_6667_(source);
		SentryWarriorOffLayerProcedure.execute(this);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Flags are saved as booleans under DataAttack and DataDeath, matching the load keys.
		compound.m_128379_("DataAttack", this.f_19804_.m_135370_(DATA_Attack));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Missing keys are skipped, so the flag keeps its false default.
		if (compound.m_128441_("DataAttack"))
			this.f_19804_.m_135381_(DATA_Attack, compound.m_128471_("DataAttack"));
		if (compound.m_128441_("DataDeath"))
			this.f_19804_.m_135381_(DATA_Death, compound.m_128471_("DataDeath"));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Animation updates happen only inside this branch, each keyed to the tick counter
		// f_19797_.
		if (this.m_9236_().m_5776_()) {
			animationState0.m_246184_(true, f_19797_);
			animationState1.m_246184_(true, f_19797_);
			// States 3 and 4 are re-evaluated each tick from the attack and death procedures'
			// results.
			animationState3.m_246184_(SentryWarriorAttackProcedure.execute(this), f_19797_);
			animationState4.m_246184_(SentryWarriorDeathProcedure.execute(this), f_19797_);
		}
	}

	public static void init() {
		// && short-circuits, so peaceful difficulty rejects the spawn before Monster.m_219009_ or
		// Mob.m_217057_ is called.
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.SENTRY_WARRIOR.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> (world.m_46791_() != Difficulty.PEACEFUL
						&& Monster.m_219009_(world, pos, random) && Mob.m_217057_(entityType, world,
								reason, pos, random)));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Each m_22268_ returns the builder for chaining. f_22281_ is 7 here against the pistol's
		// 3, and f_22282_ is set to 1, which the pistol leaves unset.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.35);
		builder = builder.m_22268_(Attributes.f_22276_, 50);
		builder = builder.m_22268_(Attributes.f_22284_, 8);
		builder = builder.m_22268_(Attributes.f_22281_, 7);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		builder = builder.m_22268_(Attributes.f_22278_, 0.3);
		builder = builder.m_22268_(Attributes.f_22282_, 1);
		return builder;
	}
}

/*
 * Defines a hostile mob whose state lives in three synced data values and whose behaviour is
 * mostly handed to procedure classes. The texture procedure runs when a spawn is finalized, the
 * Nether procedure runs each base tick, and the off-layer procedure runs on death. On the client,
 * tick asks the attack and death procedures whether to play two of its five animation states. The
 * synced values get defaults at construction and are copied to and from the save tag, so they
 * survive a reload.
 */
package net.nordenor.createcogsinvaders.entity;

import javax.annotation.Nullable;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.CogMinerAttackProcedure;
import net.nordenor.createcogsinvaders.procedures.CogMinerDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.CogMinerNetherProcedure;
import net.nordenor.createcogsinvaders.procedures.CogMinerOffLayerProcedure;
import net.nordenor.createcogsinvaders.procedures.CogMinerSpawnProcedure;
import net.nordenor.createcogsinvaders.procedures.CogMinerTexturesProcedure;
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
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class CogMinerEntity extends Monster {
	/**
	 * Keys into the entity's synced data, which carries server-side values to clients: two
	 * booleans and one int. Each must be defined in the data-definition method below before it is
	 * read or set, and each is mirrored in the save tag.
	 */
	public static final EntityDataAccessor<Boolean> DATA_Attack = SynchedEntityData.m_135353_(CogMinerEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(CogMinerEntity.class, EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Integer> DATA_Texture = SynchedEntityData.m_135353_(CogMinerEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Client-side animation states, advanced only in tick: 0, 1 and 2 always run, while 4 and 5
	 * follow the attack and death procedures.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();

	/**
	 * Used when the entity is built from a network spawn message; the message is ignored and the
	 * registered entity type is used instead.
	 */
	public CogMinerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(CreateCogsInvadersModEntities.COG_MINER.get(), world);
	}

	public CogMinerEntity(EntityType<CogMinerEntity> type, Level world) {
		super(type, world);
		// Lets the mob walk up steps up to 0.6 blocks high; it then grants 5 experience when
		// killed and keeps its AI switched on.
		m_274367_(0.6f);
		this.f_21364_ = 5;
		this.m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defaults are not attacking, not dying and texture 0; loading a save replaces only the
		// keys present in the tag.
		this.f_19804_.m_135372_(DATA_Attack, false);
		this.f_19804_.m_135372_(DATA_Death, false);
		this.f_19804_.m_135372_(DATA_Texture, 0);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		// Chases at 1.2 times its speed and gives up pathing when the target is unseen. The fixed
		// reach of 2.25 is a squared distance, so it hits targets whose centre is within 1.5
		// blocks (1.5 × 1.5 = 2.25), whatever their width.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 2.25;
			}
		});
		// Target goals use a separate selector from movement goals; retaliation at priority 3
		// comes before picking players, then golems, then villagers.
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal(this, Player.class, false, false));
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(8, new NearestAttackableTargetGoal(this, Villager.class, false, false));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7515_() {
		// Sound events are looked up in the registry by id on every call.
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
		// One damage type is rejected outright: returning false before the superclass call means
		// no health loss, hurt sound or knockback from it.
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// Runs after the standard death handling has finished.
		CogMinerOffLayerProcedure.execute(this);
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		// The texture procedure runs after the superclass has set up the spawn, using the mob's
		// current position. It does not run when a saved entity is loaded; the chosen texture
		// persists through the DataTexture save key instead.
		CogMinerTexturesProcedure.execute(world, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Key names here must match the ones read back in the load method below.
		compound.m_128379_("DataAttack", this.f_19804_.m_135370_(DATA_Attack));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
		compound.m_128405_("DataTexture", this.f_19804_.m_135370_(DATA_Texture));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Each key is checked first, so tags saved without it keep the defaults from the data
		// definition.
		if (compound.m_128441_("DataAttack"))
			this.f_19804_.m_135381_(DATA_Attack, compound.m_128471_("DataAttack"));
		if (compound.m_128441_("DataDeath"))
			this.f_19804_.m_135381_(DATA_Death, compound.m_128471_("DataDeath"));
		if (compound.m_128441_("DataTexture"))
			this.f_19804_.m_135381_(DATA_Texture, compound.m_128451_("DataTexture"));
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Client-only: each state starts at the current tick count when its condition is true and
		// stops when it is false.
		if (this.m_9236_().m_5776_()) {
			this.animationState0.m_246184_(true, this.f_19797_);
			this.animationState1.m_246184_(true, this.f_19797_);
			this.animationState2.m_246184_(true, this.f_19797_);
			this.animationState4.m_246184_(CogMinerAttackProcedure.execute(this), this.f_19797_);
			this.animationState5.m_246184_(CogMinerDeathProcedure.execute(this), this.f_19797_);
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Runs every base tick on both server and client, passing the mob's current coordinates.
		CogMinerNetherProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static void init() {
		// Natural spawns go on the ground, placed by the leaf-ignoring motion-blocking heightmap;
		// the spawn procedure decides from the block coordinates alone.
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.COG_MINER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> {
					int x = pos.m_123341_();
					int y = pos.m_123342_();
					int z = pos.m_123343_();
					return CogMinerSpawnProcedure.execute(world, x, y, z);
				});
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from the standard mob attributes, then sets movement speed 0.23, max health 24,
		// armor 2, attack damage 9, follow range 20, knockback resistance 0.3 and attack knockback
		// 1.2.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.23);
		builder = builder.m_22268_(Attributes.f_22276_, 24);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 9);
		builder = builder.m_22268_(Attributes.f_22277_, 20);
		builder = builder.m_22268_(Attributes.f_22278_, 0.3);
		builder = builder.m_22268_(Attributes.f_22282_, 1.2);
		return builder;
	}
}

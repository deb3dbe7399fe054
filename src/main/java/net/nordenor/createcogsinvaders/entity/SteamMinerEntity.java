/*
 * Defines a hostile mining mob whose state lives in five synced data slots. The slots are
 * registered with defaults, saved to and restored from NBT, and the server counts the mining timer
 * down. On the client, the same state drives six animation states each tick. Spawning, spawn
 * rules, per-tick behaviour, texture choice and death are handed to separate procedure classes.
 * Sounds, AI goals and base attributes are fixed here.
 */
package net.nordenor.createcogsinvaders.entity;

import javax.annotation.Nullable;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.SteamMinerAttackProcedure;
import net.nordenor.createcogsinvaders.procedures.SteamMinerDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.SteamMinerMiningProcedure;
import net.nordenor.createcogsinvaders.procedures.SteamMinerOffLayerProcedure;
import net.nordenor.createcogsinvaders.procedures.SteamMinerSpawnProcedure;
import net.nordenor.createcogsinvaders.procedures.SteamMinerTextureProcedure;
import net.nordenor.createcogsinvaders.procedures.SteamMinerTickAllProcedure;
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

/**
 * Each accessor must be registered against this class and given a default in m_8097_ before it is
 * read or written. Otherwise the synced data lookup has no entry for it.
 */
public class SteamMinerEntity extends Monster {
	public static final EntityDataAccessor<Boolean> DATA_Mining = SynchedEntityData.m_135353_(SteamMinerEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Attack = SynchedEntityData.m_135353_(SteamMinerEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(SteamMinerEntity.class,
			EntityDataSerializers.f_135035_);
	public static final EntityDataAccessor<Integer> DATA_MiningTicks = SynchedEntityData.m_135353_(SteamMinerEntity.class, EntityDataSerializers.f_135028_);
	public static final EntityDataAccessor<Integer> DATA_Texture = SynchedEntityData.m_135353_(SteamMinerEntity.class,
			EntityDataSerializers.f_135028_);
	/**
	 * The first three states always run on the client. The last three start or stop on the boolean
	 * each procedure returns, checked against the entity's tick count.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();

	/**
	 * Client-side constructor used when the spawn packet from m_5654_ arrives; it resolves the
	 * registered type and delegates to the main constructor.
	 */
	public SteamMinerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(CreateCogsInvadersModEntities.STEAM_MINER.get(), world);
	}

	/**
	 * Sets a one-block step height, an experience reward of 5 and keeps AI enabled.
	 */
	public SteamMinerEntity(EntityType<SteamMinerEntity> type, Level world) {
		super(type, world);
		m_274367_(1f);
		f_21364_ = 5;
		m_21557_(false);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Gives every synced slot its starting value, so a fresh miner is idle, alive, has texture
	 * index 0 and zero mining ticks.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_Mining, false);
		this.f_19804_.m_135372_(DATA_Attack, false);
		this.f_19804_.m_135372_(DATA_Death, false);
		this.f_19804_.m_135372_(DATA_MiningTicks, 0);
		this.f_19804_.m_135372_(DATA_Texture, 0);
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21345_.m_25352_(1, new FloatGoal(this));
		// The attack reach is returned already squared: 3.0625 is 1.75 squared, so the target must
		// be within 1.75 blocks to be hit.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				return 3.0625;
			}
		});
		// Target goals use their own selector, so retaliation at priority 3 wins over hunting
		// players (6), golems (7) and villagers (8).
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
		this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, Player.class, false, false));
		this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal<>(this, AbstractGolem.class, false, false));
		this.f_21346_.m_25352_(8, new NearestAttackableTargetGoal<>(this, Villager.class, false, false));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.metal_pressure_plate.click_on"));
	}

	/**
	 * Plays the mod's track sound at volume 0.15 and pitch 1 for every step, whatever block is
	 * walked on.
	 */
	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("create_cogs_invaders:tracks")), 0.15f, 1);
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
	 * Damage of the type named by DamageTypes.f_268722_ is refused with false before the parent
	 * runs, so it causes no health loss or hurt response.
	 */
	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		if (damagesource.m_276093_(DamageTypes.f_268722_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	/**
	 * The parent death handling runs first, and the off-layer procedure runs after it.
	 */
	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		SteamMinerOffLayerProcedure.execute(this);
	}

	/**
	 * The texture procedure runs after the parent has finished spawn setup, using the world
	 * position at that moment; the parent's group data is returned unchanged.
	 */
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason,
			@Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		SteamMinerTextureProcedure.execute(world, this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
		return retval;
	}

	/**
	 * Each synced slot is stored under its own key so a reloaded miner resumes mid-mining or
	 * mid-attack.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128379_("DataMining", this.f_19804_.m_135370_(DATA_Mining));
		compound.m_128379_("DataAttack", this.f_19804_.m_135370_(DATA_Attack));
		compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
		compound.m_128405_("DataMiningTicks", this.f_19804_.m_135370_(DATA_MiningTicks));
		compound.m_128405_("DataTexture", this.f_19804_.m_135370_(DATA_Texture));
	}

	/**
	 * Every key is checked before reading, so older saves without a key keep the defaults from
	 * m_8097_ instead of being forced to false or 0.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("DataMining"))
			this.f_19804_.m_135381_(DATA_Mining, compound.m_128471_("DataMining"));
		if (compound.m_128441_("DataAttack"))
			this.f_19804_.m_135381_(DATA_Attack, compound.m_128471_("DataAttack"));
		if (compound.m_128441_("DataDeath"))
			this.f_19804_.m_135381_(DATA_Death, compound.m_128471_("DataDeath"));
		if (compound.m_128441_("DataMiningTicks"))
			this.f_19804_.m_135381_(DATA_MiningTicks, compound.m_128451_("DataMiningTicks"));
		if (compound.m_128441_("DataTexture"))
			this.f_19804_.m_135381_(DATA_Texture, compound.m_128451_("DataTexture"));
	}

	/**
	 * Animation work happens only on the logical client; on the server this is just the parent
	 * tick.
	 */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().m_5776_()) {
			animationState0.m_246184_(true, this.f_19797_);
			animationState1.m_246184_(true, this.f_19797_);
			animationState2.m_246184_(true, this.f_19797_);
			animationState3.m_246184_(SteamMinerMiningProcedure.execute(this), this.f_19797_);
			animationState4.m_246184_(SteamMinerAttackProcedure.execute(this), this.f_19797_);
			animationState5.m_246184_(SteamMinerDeathProcedure.execute(this), this.f_19797_);
		}
	}

	/**
	 * Runs the shared per-tick procedure after the parent's base tick, on both sides, with the
	 * current coordinates.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		SteamMinerTickAllProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	/**
	 * Registers ground spawning on the motion-blocking-without-leaves heightmap. Whether a spawn
	 * at a given block is allowed is decided by the spawn procedure from its integer coordinates.
	 */
	public static void init() {
		SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.STEAM_MINER.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> {
					int x = pos.m_123341_();
					int y = pos.m_123342_();
					int z = pos.m_123343_();
					return SteamMinerSpawnProcedure.execute(world, x, y, z);
				});
	}

	/**
	 * Starts from the default mob attributes and sets the following values: speed 0.22, max health
	 * 50, armor 2, attack damage 15, follow range 22, knockback resistance 0.6 and attack
	 * knockback 1.5.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.22);
		builder = builder.m_22268_(Attributes.f_22276_, 50);
		builder = builder.m_22268_(Attributes.f_22284_, 2);
		builder = builder.m_22268_(Attributes.f_22281_, 15);
		builder = builder.m_22268_(Attributes.f_22277_, 22);
		builder = builder.m_22268_(Attributes.f_22278_, 0.6);
		builder = builder.m_22268_(Attributes.f_22282_, 1.5);
		return builder;
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		// The countdown runs only on the server; the synced slots then carry the result to
		// clients.
		if (!this.m_9236_().f_46443_) {
			int t = this.f_19804_.m_135370_(DATA_MiningTicks);
			// Example: with 3 ticks the value goes 3, 2, 1, 0. On the tick that starts at 1,
			// mining is switched off in the same step that reaches 0.
			if (t > 0) {
				this.f_19804_.m_135381_(DATA_MiningTicks, t - 1);
				if (t <= 1) {
					this.f_19804_.m_135381_(DATA_Mining, false);
				}
			} else if (this.f_19804_.m_135370_(DATA_Mining)) {
				this.f_19804_.m_135381_(DATA_Mining, false);
			}
		}
	}

}

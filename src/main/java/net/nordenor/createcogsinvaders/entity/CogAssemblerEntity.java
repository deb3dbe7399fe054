/*
 * Defines a monster that melee-attacks players, golems and villagers and, on a successful hit, can
 * knock one worn armor piece off the target onto the ground. Two synched booleans, DATA_Attack and
 * DATA_Death, are defined with the entity data and saved to and loaded from NBT. On the client
 * each tick, four AnimationState fields are updated: two stay on and two follow
 * CogAssemblerAttackProcedure and CogAssemblerDeathProcedure. Static init registers spawn rules,
 * and createAttributes supplies base attribute values.
 */
package net.nordenor.createcogsinvaders.entity;

import java.util.ArrayList;
import java.util.List;

import net.nordenor.createcogsinvaders.init.CreateCogsInvadersModEntities;
import net.nordenor.createcogsinvaders.procedures.CogAssemblerAttackProcedure;
import net.nordenor.createcogsinvaders.procedures.CogAssemblerDeathProcedure;
import net.nordenor.createcogsinvaders.procedures.CogAssemblerOffLayerProcedure;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class CogAssemblerEntity extends Monster {
    public static final EntityDataAccessor<Boolean> DATA_Attack = SynchedEntityData.m_135353_(CogAssemblerEntity.class,
            EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> DATA_Death = SynchedEntityData.m_135353_(CogAssemblerEntity.class,
            EntityDataSerializers.f_135035_);
    /**
     * These are updated only in m_8119_ and only while m_5776_ is true: states 0 and 1 run
     * continuously, while 2 and 3 follow the attack and death procedures.
     */
    public final AnimationState animationState0 = new AnimationState();
    public final AnimationState animationState1 = new AnimationState();
    public final AnimationState animationState2 = new AnimationState();
    public final AnimationState animationState3 = new AnimationState();

    /**
     * The packet's contents are not read; the type always comes from the COG_ASSEMBLER registry
     * entry.
     */
    public CogAssemblerEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(CreateCogsInvadersModEntities.COG_ASSEMBLER.get(), world);
    }

    public CogAssemblerEntity(EntityType<CogAssemblerEntity> type, Level world) {
        super(type, world);
        this.m_274367_(1);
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
        // Both flags must be defined here, during entity data setup, before anything such as
        // m_7380_ or m_7378_ reads or writes them.
        this.f_19804_.m_135372_(DATA_Attack, false);
        this.f_19804_.m_135372_(DATA_Death, false);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.m_21573_().m_26575_().m_77355_(true);
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // The mob chases at speed factor 1.2, and the overridden m_6639_ returns a fixed 4.41 (2.1
        // × 2.1) for every target instead of the inherited value.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false) {
            protected double m_6639_(LivingEntity entity) {
                return 4.41;
            }
        });
        // Target goals go to f_21346_, where lower numbers win, so retaliating against an attacker
        // (3) comes before the player (6), golem (7) and villager (8) searches.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal(this, Player.class, false, false));
        this.f_21346_.m_25352_(7, new NearestAttackableTargetGoal(this, AbstractGolem.class, false, false));
        this.f_21346_.m_25352_(8, new NearestAttackableTargetGoal(this, Villager.class, false, false));
        this.f_21345_.m_25352_(9, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(10, new OpenDoorGoal(this, false));
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public SoundEvent m_7515_() {
        // An id with no namespace resolves in the minecraft namespace, so the ambient sound is the
        // vanilla metal pressure plate click.
        return ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("block.metal_pressure_plate.click_on"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
        // Every step plays the tracks sound at volume 0.15 and pitch 1 whatever block is
        // underfoot, replacing the inherited step sound.
        this.m_5496_(ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("create_cogs_invaders:tracks")), 0.15f, 1);
    }

    @Override
    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("create_cogs_invaders:cog_hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS
                .getValue(new ResourceLocation("create_cogs_invaders:cog_death"));
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        // Damage of type DamageTypes.f_268722_ is refused before the inherited handling ever sees
        // it.
        if (damagesource.m_276093_(DamageTypes.f_268722_))
            return false;
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Armor removal is tried only after the inherited attack succeeds; a failed hit returns
        // false with no further effect.
        boolean result = super.m_7327_(target);
        if (!result)
            return false;

        Level world = this.m_9236_();
        // Where m_5776_ is true the hit still counts but no items move, so drops are only made
        // where it is false.
        if (world.m_5776_())
            return true;

        if (target instanceof LivingEntity livingTarget) {

            if (livingTarget instanceof Player player && (player.m_7500_() || player.m_5833_())) {
                return true; // damage applied but do not steal armor
            }

            if (livingTarget.m_21254_()) {
                return true;
            }

            // Only a random float below 0.1 goes on, which for a uniform value in [0, 1) is a 10%
            // chance per successful hit.
            if (this.m_217043_().m_188501_() >= 0.1f) {
                return true; // chance failed
            }

            // Slots are checked in the fixed order head, chest, legs, feet, and only stacks that
            // are not m_41619_ are listed; hand slots are never considered.
            List<EquipmentSlot> validSlots = new ArrayList<>();

            ItemStack head = livingTarget.m_6844_(EquipmentSlot.HEAD);
            if (!head.m_41619_())
                validSlots.add(EquipmentSlot.HEAD);

            ItemStack chest = livingTarget.m_6844_(EquipmentSlot.CHEST);
            if (!chest.m_41619_())
                validSlots.add(EquipmentSlot.CHEST);

            ItemStack legs = livingTarget.m_6844_(EquipmentSlot.LEGS);
            if (!legs.m_41619_())
                validSlots.add(EquipmentSlot.LEGS);

            ItemStack feet = livingTarget.m_6844_(EquipmentSlot.FEET);
            if (!feet.m_41619_())
                validSlots.add(EquipmentSlot.FEET);

            if (validSlots.isEmpty())
                return true;

            // An index from 0 to size - 1 picks the slot. With only head and feet worn the list is
            // [HEAD, FEET], each piece is picked half the time, so each has a 0.1 × 0.5 = 5%
            // chance per qualifying hit.
            EquipmentSlot chosenSlot = validSlots.get(this.m_217043_().m_188503_(validSlots.size()));
            ItemStack stolenStack = livingTarget.m_6844_(chosenSlot);

            if (!stolenStack.m_41619_()) {
                // The stack was read before its slot is overwritten with ItemStack.f_41583_, and
                // that stack object is what goes into the dropped item.
                livingTarget.m_8061_(chosenSlot, ItemStack.f_41583_);
                // The drop appears half a block above the target's position.
                ItemEntity drop = new ItemEntity(
                        world,
                        livingTarget.m_20185_(),
                        livingTarget.m_20186_() + 0.5D,
                        livingTarget.m_20189_(),
                        stolenStack);
                drop.m_32060_();
                world.m_7967_(drop);
                world.m_46796_(
                        2001,
                        BlockPos.m_274561_(livingTarget.m_20185_(), livingTarget.m_20186_(), livingTarget.m_20189_()),
                        0);
            }

            return true;
        }

        return true;
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // CogAssemblerOffLayerProcedure runs only after the inherited death handling has
        // completed.
        CogAssemblerOffLayerProcedure.execute(this);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("DataAttack", this.f_19804_.m_135370_(DATA_Attack));
        compound.m_128379_("DataDeath", this.f_19804_.m_135370_(DATA_Death));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Each key is read only if present, so a save without them leaves that flag at its false
        // default.
        if (compound.m_128441_("DataAttack"))
            this.f_19804_.m_135381_(DATA_Attack, compound.m_128471_("DataAttack"));
        if (compound.m_128441_("DataDeath"))
            this.f_19804_.m_135381_(DATA_Death, compound.m_128471_("DataDeath"));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) {
            this.animationState0.m_246184_(true, this.f_19797_);
            this.animationState1.m_246184_(true, this.f_19797_);
            // States 2 and 3 start or stop each tick with their procedure's result, using f_19797_
            // as the tick count, while states 0 and 1 are held on.
            this.animationState2.m_246184_(CogAssemblerAttackProcedure.execute(this), this.f_19797_);
            this.animationState3.m_246184_(CogAssemblerDeathProcedure.execute(this), this.f_19797_);
        }
    }

    public static void init() {
        // The mob spawns on the ground per MOTION_BLOCKING_NO_LEAVES, only outside PEACEFUL and
        // only when Monster.m_219009_ and Mob.m_217057_ both accept. Because it calls
        // COG_ASSEMBLER.get(), this must run after that type is registered.
        SpawnPlacements.m_21754_(CreateCogsInvadersModEntities.COG_ASSEMBLER.get(), SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (entityType, world, reason, pos, random) -> (world.m_46791_() != Difficulty.PEACEFUL
                        && Monster.m_219009_(world, pos, random) && Mob.m_217057_(entityType, world, reason, pos,
                                random)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Mob.m_21552_ defaults and overrides seven attributes; each m_22268_ call
        // returns the builder, which is reassigned to keep the chain.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.3);
        builder = builder.m_22268_(Attributes.f_22276_, 24);
        builder = builder.m_22268_(Attributes.f_22284_, 2);
        builder = builder.m_22268_(Attributes.f_22281_, 6);
        builder = builder.m_22268_(Attributes.f_22277_, 20);
        builder = builder.m_22268_(Attributes.f_22278_, 0.2);
        builder = builder.m_22268_(Attributes.f_22282_, 1.2);
        return builder;
    }
}

// Stand-in for net.minecraft.world.entity.LivingEntity (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

/** Health from MAX_HEALTH, damage and death, effects with attribute modifiers, equipment, item use, walking travel. */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    protected boolean dead;
    public int deathTime, hurtTime, hurtDuration;
    protected float lastHurt;
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public float xxa, yya, zza;
    protected boolean jumping;
    private int noJumpDelay;
    private float speed;
    protected int noActionTime;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    @Nullable private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    @Nullable private InteractionHand usedHand;
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public float attackAnim;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
        this.yHeadRot = this.yBodyRot = getYRot();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        // Only seven attributes are registered here, while Minecraft's list also holds others such
        // as SCALE, MAX_ABSORPTION and JUMP_STRENGTH.
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.STEP_HEIGHT).add(Attributes.GRAVITY);
    }

    // ---- attributes ----
    public AttributeMap getAttributes() { return attributes; }
    @Nullable public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    @Override protected double getDefaultGravity() { return attributes.hasAttribute(Attributes.GRAVITY) ? getAttributeValue(Attributes.GRAVITY) : 0.08; }
    @Override public float maxUpStep() { return attributes.hasAttribute(Attributes.STEP_HEIGHT) ? (float) getAttributeValue(Attributes.STEP_HEIGHT) : 0.6F; }
    /**
     * Fixed at 1 here, while Minecraft reads the SCALE attribute.
     */
    public float getScale() { return 1.0F; }

    // ---- health ----
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0.0F) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }
    public float getAbsorptionAmount() { return absorptionAmount; }
    public void setAbsorptionAmount(float amount) { absorptionAmount = Math.max(0.0F, amount); }

    // ---- damage ----
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        if (source.is(DamageTypes.IN_FIRE) && fireImmune()) return false;
        noActionTime = 0;
        boolean blocked = false;
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            LivingShieldBlockEvent ev = NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, source, amount, true));
            if (ev.getBlocked()) {
                hurtCurrentlyUsedShield(ev.getShieldDamage());
                amount -= ev.getBlockedDamage();
                if (!source.is(net.minecraft.tags.DamageTypeTags.IS_PROJECTILE) && source.getDirectEntity() instanceof LivingEntity attacker) blockUsingShield(attacker);
                blocked = amount <= 0.0F;
            }
        }
        walkAnimation.setSpeed(1.5F);
        boolean fullHurt = true;
        if (invulnerableTime > 10 && !source.is(DamageTypes.FELL_OUT_OF_WORLD)) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fullHurt = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            hurtTime = hurtDuration;
        }
        Entity attacker = source.getEntity();
        if (attacker instanceof LivingEntity living && !(attacker == this)) setLastHurtByMob(living);
        if (attacker instanceof Player player) { lastHurtByPlayerTime = 100; lastHurtByPlayer = player; }
        if (fullHurt) {
            if (blocked) level().broadcastEntityEvent(this, (byte) 29);
            else level().broadcastEntityEvent(this, (byte) 2);
            Entity direct = source.getDirectEntity();
            if (!blocked && direct != null && !DamageTypes.VANILLA_TAGS.get("no_knockback").contains(source.typeKey())) {
                Vec3 from = source.getSourcePosition() != null ? source.getSourcePosition() : direct.position();
                knockback(0.4, from.x - getX(), from.z - getZ());
            }
        }
        if (isDeadOrDying()) {
            die(source);
        } else if (fullHurt) {
            SoundEvent sound = getHurtSound(source);
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        }
        return !blocked;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) return;
        // Only absorption soaks damage here, while Minecraft first lowers it by armor and
        // toughness and then by Resistance and enchantments before absorption and health.
        float afterAbsorption = Math.max(amount - getAbsorptionAmount(), 0.0F);
        setAbsorptionAmount(getAbsorptionAmount() - (amount - afterAbsorption));
        if (afterAbsorption != 0.0F) setHealth(getHealth() - afterAbsorption);
    }

    public void knockback(double strength, double x, double z) {
        // No knockback event is posted here, unlike NeoForge, which lets listeners change or
        // cancel the push.
        strength *= 1.0 - (attributes.hasAttribute(Attributes.KNOCKBACK_RESISTANCE) ? getAttributeValue(Attributes.KNOCKBACK_RESISTANCE) : 0.0);
        if (strength <= 0.0) return;
        while (x * x + z * z < 1.0E-5) { x = (Math.random() - Math.random()) * 0.01; z = (Math.random() - Math.random()) * 0.01; }
        Vec3 v = getDeltaMovement();
        Vec3 push = new Vec3(x, 0.0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2.0 - push.x, onGround() ? Math.min(0.4, v.y / 2.0 + strength) : v.y, v.z / 2.0 - push.z);
    }

    public boolean isDamageSourceBlocked(DamageSource source) {
        if (!source.is(DamageTypes.FELL_OUT_OF_WORLD) && !DamageTypes.VANILLA_TAGS.get("bypasses_shield").contains(source.typeKey()) && isBlocking()) {
            Vec3 pos = source.getSourcePosition();
            if (pos != null) {
                Vec3 view = calculateViewVector(0.0F, getYHeadRot());
                Vec3 to = pos.vectorTo(position());
                to = new Vec3(to.x, 0.0, to.z).normalize();
                return to.dot(view) < 0.0;
            }
        }
        return false;
    }

    protected void hurtCurrentlyUsedShield(float damage) {}
    protected void blockUsingShield(LivingEntity attacker) { attacker.blockedByShield(this); }
    protected void blockedByShield(LivingEntity defender) { knockback(0.5, defender.getX() - getX(), defender.getZ() - getZ()); }

    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
        if (isRemoved() || dead) return;
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            dropAllDeathLoot(serverLevel, source);
            SoundEvent sound = getDeathSound();
            if (sound != null) playSound(sound, getSoundVolume(), getVoicePitch());
        }
        level().broadcastEntityEvent(this, (byte) 3);
        setPose(Pose.DYING);
    }

    /**
     * Only dropCustomDeathLoot runs here, while Minecraft also rolls the loot table and drops
     * experience, and NeoForge posts a drops event.
     */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) { dropCustomDeathLoot(level, source, lastHurtByPlayerTime > 0); }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}

    protected void tickDeath() {
        ++deathTime;
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            level().broadcastEntityEvent(this, (byte) 60);
            remove(RemovalReason.KILLED);
        }
    }

    @Nullable protected SoundEvent getHurtSound(DamageSource source) { return null; }
    @Nullable protected SoundEvent getDeathSound() { return null; }
    protected float getSoundVolume() { return 1.0F; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F; }

    @Nullable public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(@Nullable LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = tickCount; }
    public void setLastHurtMob(Entity entity) { lastHurtMob = entity instanceof LivingEntity l ? l : null; lastHurtMobTimestamp = tickCount; }
    /** Eye to eye, at most 128 blocks, with no block's collision shape in between. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), to = other.getEyePosition();
        return to.distanceTo(from) <= 128.0
                && level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }
    public boolean doHurtTarget(Entity target) { setLastHurtMob(target); return false; }
    public boolean isAlliedTo(Entity other) { return false; }
    @Override public boolean isPickable() { return !isRemoved(); }

    // ---- effects ----
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect.value()); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect.value()); }
    public boolean canBeAffected(MobEffectInstance instance) { return true; }
    public final boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

    /**
     * No mob-effect events are posted here, while NeoForge fires events that can veto or observe
     * applying, adding and removing effects.
     */
    public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
        if (!canBeAffected(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.getEffect().value());
        if (old == null) {
            activeEffects.put(instance.getEffect().value(), instance);
            onEffectAdded(instance, source);
            instance.onEffectStarted(this);
            return true;
        }
        int oldAmp = old.getAmplifier();
        if (old.update(instance)) { onEffectUpdated(old, oldAmp != old.getAmplifier()); return true; }
        return false;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        MobEffectInstance inst = activeEffects.remove(effect.value());
        if (inst == null) return false;
        onEffectRemoved(inst);
        return true;
    }

    public boolean removeAllEffects() {
        if (activeEffects.isEmpty()) return false;
        List<MobEffectInstance> all = List.copyOf(activeEffects.values());
        activeEffects.clear();
        all.forEach(this::onEffectRemoved);
        return true;
    }

    protected void onEffectAdded(MobEffectInstance instance, @Nullable Entity source) {
        if (!level().isClientSide) instance.getEffect().value().addAttributeModifiers(attributes, instance.getAmplifier());
    }
    private void onEffectUpdated(MobEffectInstance instance, boolean reapply) {
        if (reapply && !level().isClientSide) {
            MobEffect effect = instance.getEffect().value();
            effect.removeAttributeModifiers(attributes);
            effect.addAttributeModifiers(attributes, instance.getAmplifier());
        }
    }
    protected void onEffectRemoved(MobEffectInstance instance) {
        if (!level().isClientSide) instance.getEffect().value().removeAttributeModifiers(attributes);
    }

    /** Counts every active effect down one tick and drops the ones that ran out. */
    protected void tickEffects() {
        if (level().isClientSide) return;
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance inst = it.next();
            // The refresh callback passed to tick does nothing, and on the client effects do not
            // tick at all, while Minecraft ticks them on both sides and uses the callback to
            // re-sync.
            if (!inst.tick(this, () -> {})) { it.remove(); onEffectRemoved(inst); }
        }
    }

    // ---- equipment ----
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    public void swing(InteractionHand hand) { swing(hand, false); }
    public void swing(InteractionHand hand, boolean updateSelf) { swinging = true; swingTime = 0; swingingArm = hand; }
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) { level().broadcastEntityEvent(this, (byte) (47 + slot.ordinal())); }

    // ---- item use ----
    public ItemStack getUseItem() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public boolean isUsingItem() { return !useItem.isEmpty() && usedHand != null; }
    public InteractionHand getUsedItemHand() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        // Compares by reference, so any replacement stack in that hand ends the use, while
        // Minecraft keeps going as long as the held stack is the same item.
        if (getItemInHand(getUsedItemHand()) != useItem) { stopUsingItem(); return; }
        useItem.onUseTick(level(), this, getUseItemRemainingTicks());
        if (--useItemRemaining == 0 && !level().isClientSide) completeUsingItem();
    }

    protected void completeUsingItem() {
        InteractionHand hand = getUsedItemHand();
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(hand, result);
        stopUsingItem();
    }

    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; usedHand = null; }

    public boolean isBlocking() {
        if (!isUsingItem() || useItem.isEmpty()) return false;
        if (!useItem.canPerformAction(ItemAbilities.SHIELD_BLOCK)) return false;
        return useItem.getUseDuration(this) - useItemRemaining >= 5;
    }

    // ---- movement / ticking ----
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
    public void setXxa(float v) { xxa = v; }
    public void setZza(float v) { zza = v; }
    @Override public float getYHeadRot() { return yHeadRot; }
    @Override public void setYHeadRot(float rot) { yHeadRot = rot; }
    @Override public void setYBodyRot(float rot) { yBodyRot = rot; }
    /**
     * A fixed 0.42 times the block factor, while Minecraft takes the JUMP_STRENGTH attribute and
     * adds Jump Boost.
     */
    protected float getJumpPower() { return 0.42F * getBlockJumpFactor(); }
    protected float getFlyingSpeed() { return 0.02F; }
    protected boolean isImmobile() { return isDeadOrDying(); }
    public boolean isEffectiveAi() { return !level().isClientSide; }

    public void jumpFromGround() {
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x, Math.max(getJumpPower(), v.y), v.z);
        if (isSprinting()) {
            float r = getYRot() * ((float) Math.PI / 180F);
            addDeltaMovement(new Vec3(-Math.sin(r) * 0.2, 0.0, Math.cos(r) * 0.2));
        }
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (isDeadOrDying()) tickDeath();
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--; else lastHurtByPlayer = null;
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (hurtTime > 0) hurtTime--;
        tickEffects();
        yHeadRotO = yHeadRot;
        yBodyRotO = yBodyRot;
    }

    @Override
    public void tick() {
        super.tick();
        // Item use advances only on the server here, while Minecraft runs it on both sides.
        if (!level().isClientSide) updatingUsingItem();
        double ox = getX(), oz = getZ();
        aiStep();
        // The swing always lasts six ticks here, while Minecraft lengthens or shortens it for
        // Mining Fatigue and Haste.
        if (swinging && ++swingTime >= 6) { swingTime = 0; swinging = false; }
        double dx = getX() - xo, dz = getZ() - zo;
        if (dx * dx + dz * dz > 2.5E-7) yBodyRot = getYRot();
        calculateEntityAnimation(false);
    }

    public void calculateEntityAnimation(boolean includeHeight) {
        double dx = getX() - xo, dz = getZ() - zo;
        // Horizontal distance is multiplied by 4 here and again in updateWalkAnimation, and
        // includeHeight is ignored, while Minecraft applies the factor of 4 once.
        updateWalkAnimation((float) Math.sqrt(dx * dx + dz * dz) * 4.0F);
    }

    protected void updateWalkAnimation(float distance) { walkAnimation.update(Math.min(distance * 4.0F, 1.0F), 0.4F); }

    public void aiStep() {
        if (noJumpDelay > 0) noJumpDelay--;
        Vec3 v = getDeltaMovement();
        setDeltaMovement(Math.abs(v.x) < 0.003 ? 0.0 : v.x, Math.abs(v.y) < 0.003 ? 0.0 : v.y, Math.abs(v.z) < 0.003 ? 0.0 : v.z);
        if (isImmobile()) { jumping = false; xxa = 0.0F; zza = 0.0F; }
        else if (isEffectiveAi()) serverAiStep();
        if (jumping && onGround() && noJumpDelay == 0) { jumpFromGround(); noJumpDelay = 10; }
        xxa *= 0.98F;
        zza *= 0.98F;
        travel(new Vec3(xxa, yya, zza));
    }

    protected void serverAiStep() {}

    /** Walking travel: input along yaw, then straight move, gravity and friction. */
    public void travel(Vec3 input) {
        if (isInWater()) {
            moveRelative(0.02F, input);
            move(MoverType.SELF, getDeltaMovement());
            Vec3 v = getDeltaMovement().scale(0.8);
            // Sinks by a quarter of gravity each tick, for example 0.02 with gravity 0.08, while
            // Minecraft subtracts a sixteenth, which gives 0.005.
            setDeltaMovement(v.x, v.y - getGravity() / 4.0, v.z);
            return;
        }
        // Ground friction is fixed at 0.6 for every block, while Minecraft uses the friction of
        // the block below, so ice is slippery there. Minecraft also scales ground speed by 0.216
        // divided by friction cubed, about 1.33 at 0.546, which this code does not.
        float friction = onGround() ? 0.6F * 0.91F : 0.91F;
        moveRelative(onGround() ? getSpeed() * getBlockSpeedFactor() : getFlyingSpeed(), input);
        move(MoverType.SELF, getDeltaMovement());
        Vec3 v = getDeltaMovement();
        setDeltaMovement(v.x * friction, (v.y - getGravity()) * 0.98, v.z * friction);
    }

    // ---- NBT ----
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Only these four values are saved, while Minecraft also saves attributes, active effects
        // and hurt-by data, so effects are lost on reload here.
        tag.putFloat("Health", getHealth());
        tag.putShort("HurtTime", (short) hurtTime);
        tag.putShort("DeathTime", (short) deathTime);
        tag.putFloat("AbsorptionAmount", getAbsorptionAmount());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
        hurtTime = tag.getShort("HurtTime");
        deathTime = tag.getShort("DeathTime");
        setAbsorptionAmount(tag.getFloat("AbsorptionAmount"));
    }
}

/*
 * A flying hostile mob that snatches one item from a target's hand, carries it, and drops it again
 * on death or after a timeout. The steal and flee goals work through the ItemStealingMob methods,
 * while aiStep on the server counts down the steal animation and counts up how long the item has
 * been carried. The carried stack and a stealing flag live in synched entity data, so clients can
 * see the item and can start or stop stealItemAnimationState in onSyncedDataUpdated. Save data
 * holds the stack and its carry tick count, so a reload keeps both.
 */
package net.nordenor.cci.entity.mob;

import net.nordenor.cci.entity.ai.AssistantDroneFleeWithItemGoal;
import net.nordenor.cci.entity.ai.AssistantDroneStealItemGoal;
import net.nordenor.cci.entity.ai.DroneRandomFlyGoal;
import net.nordenor.cci.entity.ai.ItemStealingMob;
import net.nordenor.cci.entity.base.AbstractFlyingCogBaseEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AssistantDroneEntity extends AbstractFlyingCogBaseEntity implements ItemStealingMob {
    /**
     * Synched stack the drone carries; an empty stack means it holds nothing, which is what
     * hasStolenItem checks.
     */
    private static final EntityDataAccessor<ItemStack> STOLEN_ITEM =
            SynchedEntityData.defineId(AssistantDroneEntity.class, EntityDataSerializers.ITEM_STACK);
    /**
     * Server-set flag mirrored to clients so they can run the steal animation; it stays true for
     * STEAL_ANIMATION_LENGTH server ticks after startStealAnimation.
     */
    private static final EntityDataAccessor<Boolean> STEALING_ITEM =
            SynchedEntityData.defineId(AssistantDroneEntity.class, EntityDataSerializers.BOOLEAN);

    public final AnimationState stealItemAnimationState = new AnimationState();

    private static final int STEAL_ANIMATION_LENGTH = 20;
    /**
     * Server ticks a stolen item is carried before aiStep drops it: 240 ticks, twelve seconds at
     * the standard 20 ticks per second.
     */
    private static final int STOLEN_ITEM_TIMEOUT = 240;

    /**
     * Remaining server ticks of the steal animation; reaching zero in aiStep clears STEALING_ITEM.
     */
    private int stealAnimationTicks;
    /**
     * Ticks the current item has been carried; it is reset to zero whenever the item is set or
     * cleared.
     */
    private int stolenItemTicks;

    public AssistantDroneEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.FLYING_SPEED, 0.30D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.ARMOR, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 20.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.05D);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Lower numbers take precedence when goals compete for the same controls, so stealing
        // outranks fleeing, and both outrank wandering and looking around.
        goalSelector.addGoal(1, new AssistantDroneStealItemGoal<>(this, 1.0D));
        goalSelector.addGoal(2, new AssistantDroneFleeWithItemGoal<>(this, 1.15D));
        goalSelector.addGoal(3, new DroneRandomFlyGoal(this, getRandomStrollSpeed(),
                getFlyingWanderInterval(),
                getFlyingWanderHorizontalRadius(),
                getFlyingWanderVerticalRadius(),
                getDroneMinGroundClearance(),
                getDroneMaxIdleGroundClearance()));
        goalSelector.addGoal(4, new RandomLookAroundGoal(this));
        addCommonTargets();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STOLEN_ITEM, ItemStack.EMPTY);
        builder.define(STEALING_ITEM, false);
    }

    @Override
    public boolean hasStolenItem() {
        return !getStolenItem().isEmpty();
    }

    public ItemStack getStolenItem() {
        return this.entityData.get(STOLEN_ITEM);
    }

    public void setStolenItem(ItemStack stack) {
        // Stores a copy so later changes to the caller's stack can't alter the carried item, and
        // restarts the carry timer.
        this.entityData.set(STOLEN_ITEM, stack.copy());
        this.stolenItemTicks = 0;
    }

    public void clearStolenItem() {
        this.entityData.set(STOLEN_ITEM, ItemStack.EMPTY);
        this.stolenItemTicks = 0;
    }

    public int getStolenItemTicks() {
        return stolenItemTicks;
    }

    @Override
    public boolean stealFromTarget(LivingEntity target) {
        // Only the server takes items, and only one at a time: a second steal fails while the
        // drone still carries something.
        if (this.level().isClientSide || hasStolenItem()) {
            return false;
        }

        InteractionHand hand = chooseHandToSteal(target);
        if (hand == null) {
            return false;
        }

        ItemStack handStack = target.getItemInHand(hand);
        if (handStack.isEmpty()) {
            return false;
        }

        ItemStack stolen;
        // Only one item is taken per steal: from a stack of 5, split(1) leaves 4 in the hand and
        // the drone gets 1; a single item is copied and the hand emptied.
        if (handStack.getCount() > 1) {
            stolen = handStack.split(1);
            target.setItemInHand(hand, handStack);
        } else {
            stolen = handStack.copy();
            target.setItemInHand(hand, ItemStack.EMPTY);
        }

        setStolenItem(stolen);
        return true;
    }

    /**
     * Picks a hand that holds something, choosing at random when both do; null means there is
     * nothing to steal, which stealFromTarget treats as failure.
     */
    private InteractionHand chooseHandToSteal(LivingEntity target) {
        boolean mainHasItem = !target.getMainHandItem().isEmpty();
        boolean offHasItem = !target.getOffhandItem().isEmpty();

        if (mainHasItem && offHasItem) {
            return this.random.nextBoolean() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        }
        if (mainHasItem) {
            return InteractionHand.MAIN_HAND;
        }
        if (offHasItem) {
            return InteractionHand.OFF_HAND;
        }
        return null;
    }

    public void dropStolenItem() {
        if (this.level().isClientSide || !hasStolenItem()) {
            return;
        }

        ItemStack stack = getStolenItem();
        // Spawns the carried stack 0.3 above the drone with a small upward pop and random
        // horizontal jitter, then clears the slot so the same item can't be dropped twice.
        ItemEntity itemEntity = new ItemEntity(
                this.level(),
                this.getX(),
                this.getY() + 0.3,
                this.getZ(),
                stack.copy()
        );
        itemEntity.setDeltaMovement(
                this.random.nextGaussian() * 0.05,
                0.15,
                this.random.nextGaussian() * 0.05
        );
        this.level().addFreshEntity(itemEntity);
        clearStolenItem();
    }

    @Override
    public void startStealAnimation() {
        // The countdown is set on both sides, but only the server raises the synched flag that
        // clients react to.
        this.stealAnimationTicks = STEAL_ANIMATION_LENGTH;
        if (!this.level().isClientSide) {
            this.entityData.set(STEALING_ITEM, true);
        }
    }

    public boolean isStealAnimationRunning() {
        return stealAnimationTicks > 0;
    }

    @Override
    protected float getDroneIdleVolume() {
        return 0.75F;
    }

    @Override
    protected float getDroneIdlePitch() {
        return 1.0F;
    }

    @Override
    public float getDronePropellerVolume() {
        return 2.0F;
    }

    @Override
    public float getDronePropellerPitch() {
        return 1.12F;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        if (!this.level().isClientSide && stealAnimationTicks > 0) {
            stealAnimationTicks--;
            if (stealAnimationTicks <= 0) {
                this.entityData.set(STEALING_ITEM, false);
            }
        }

        if (!this.level().isClientSide && hasStolenItem()) {
            stolenItemTicks++;
            // With the timeout at 240, the item falls on the 240th carry tick; dropStolenItem
            // clears it, which also resets the counter to 0.
            if (stolenItemTicks >= STOLEN_ITEM_TIMEOUT) {
                dropStolenItem();
            }
        }
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
        super.onSyncedDataUpdated(accessor);
        // Clients start the animation at the current tick when the flag turns true, and stop it
        // when the server clears it.
        if (STEALING_ITEM.equals(accessor) && this.level().isClientSide) {
            if (this.entityData.get(STEALING_ITEM)) {
                stealItemAnimationState.start(this.tickCount);
            } else {
                stealItemAnimationState.stop();
            }
        }
    }

    @Override
    public void die(DamageSource source) {
        // Drops the carried item before the normal death handling runs, so it is not lost with the
        // drone.
        dropStolenItem();
        super.die(source);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Nothing is written for an empty slot, so on load the missing key leaves the drone
        // empty-handed.
        if (hasStolenItem()) {
            tag.put("StolenItem", getStolenItem().save(this.registryAccess()));
            tag.putInt("StolenItemTicks", stolenItemTicks);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("StolenItem")) {
            setStolenItem(ItemStack.parseOptional(this.registryAccess(), tag.getCompound("StolenItem")));
            // setStolenItem zeroes the counter, so the saved tick count must be restored after it,
            // or the timeout would start over on every reload.
            stolenItemTicks = tag.getInt("StolenItemTicks");
        }
    }

    @Override
    protected double getRandomStrollSpeed() {
        return 0.85D;
    }

    @Override
    protected double getDroneMinGroundClearance() {
        return 1.4D;
    }

    @Override
    protected double getDroneMaxIdleGroundClearance() {
        return 5.5D;
    }

    @Override
    protected double getDroneAcceleration() {
        return 0.24D;
    }

    @Override
    protected double getDroneMaxVerticalSpeed() {
        return 0.24D;
    }
}

/*
 * Holds a single 1000 mB fuel tank for a station block and lets a subclass spend 250 mB per use on
 * a player, while animating the displayed fill level on the client. Tank changes go through
 * onFluidUpdated, which calls notifyUpdate on the server. On the client, read sets a target
 * amount, and each client tick moves the rendered amount toward it with a damped spring. tryUse
 * runs a fixed sequence: fluid check, canApplyTo, applyEffect, drainForUse; subclasses supply the
 * two abstract steps. Outside the block, the tank is reachable only from its rear face.
 */
package net.nordenor.cci.block.entity;

import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;

import java.util.List;

import net.nordenor.cci.registry.ModFluids;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Shared backend/rendering fluid tank for fluid station block entities.
 */
public abstract class AbstractFluidStationBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    /**
     * A full tank holds exactly four uses of USE_AMOUNT.
     */
    public static final int CAPACITY = 1000;
    public static final int USE_AMOUNT = 250;

    /**
     * Null until addBehaviours runs, which is why the accessors fall back to an empty stack or
     * zero.
     */
    protected SmartFluidTankBehaviour tank;

    // Client-only smooth animation. These values are not saved to NBT.
    private float renderedFluidAmount = 0;
    private float prevRenderedFluidAmount = 0;
    /**
     * Amount the spring moves toward; set from the real tank on the client.
     */
    private float targetRenderedFluidAmount = 0;

    // Hidden spring-physics state for visual fluid movement. Higher damping = smoother, slightly slower.
    private float fluidVelocity = 0;
    private float prevFluidVelocity = 0;

    protected AbstractFluidStationBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Single tank of CAPACITY whose updates go to onFluidUpdated. The validator rejects empty
        // stacks and any fluid other than the ethereal fuel source, so fills with other fluids are
        // refused.
        tank = SmartFluidTankBehaviour.single(this, CAPACITY);
        tank.whenFluidUpdates(this::onFluidUpdated);
        tank.getPrimaryHandler().setValidator(stack -> !stack.isEmpty() && stack.getFluid().isSame(ModFluids.SOURCE_ETHEREAL_FUEL.get()));
        behaviours.add(tank);
    }

    protected void onFluidUpdated() {
        setChanged();

        if (level == null || tank == null) {
            return;
        }

        // On the client only the animation target changes, so the level glides instead of jumping.
        // On the server, notifyUpdate sends the new contents to clients, which receive them
        // through read.
        if (level.isClientSide) {
            targetRenderedFluidAmount = tank.getPrimaryHandler().getFluidAmount();
        } else {
            notifyUpdate();
        }
    }

    /**
     * Damped spring step: velocity keeps 78% of itself and gains 4% of the remaining gap, capped
     * at 60 mB per tick. From 0 toward 1000, the first tick gives velocity 40 and rendered 40; the
     * second gives 31.2 + 38.4 = 69.6, capped to 60, so rendered reaches 100.
     */
    public static void clientTick(Level level, net.minecraft.core.BlockPos position, BlockState state, AbstractFluidStationBlockEntity be) {
        be.prevRenderedFluidAmount = be.renderedFluidAmount;
        be.prevFluidVelocity = be.fluidVelocity;

        float diff = be.targetRenderedFluidAmount - be.renderedFluidAmount;

        // Damped spring: smoother and less jittery than exponential lerp.
        float acceleration = diff * 0.04f;
        be.fluidVelocity *= 0.78f;
        be.fluidVelocity += acceleration;
        be.fluidVelocity = Mth.clamp(be.fluidVelocity, -60f, 60f);

        be.renderedFluidAmount += be.fluidVelocity;

        // Snaps to the target once both the gap and the speed are below half a millibucket, so the
        // spring settles exactly instead of creeping in tiny steps.
        if (Math.abs(diff) < 0.5f && Math.abs(be.fluidVelocity) < 0.5f) {
            be.renderedFluidAmount = be.targetRenderedFluidAmount;
            be.fluidVelocity = 0;
        }

        // The spring can overshoot its target, so the result is kept within 0 to CAPACITY.
        be.renderedFluidAmount = Mth.clamp(be.renderedFluidAmount, 0, CAPACITY);
    }

    public FluidStack getFluid() {
        return tank == null ? FluidStack.EMPTY : tank.getPrimaryHandler().getFluid();
    }

    public int getFluidAmount() {
        return tank == null ? 0 : tank.getPrimaryHandler().getFluidAmount();
    }

    public int getCapacity() {
        return CAPACITY;
    }

    /**
     * Linear blend between the last two ticks; prev 40, current 100 and partialTick 0.5 give 70.
     */
    public float getRenderedFluidAmount(float partialTick) {
        return prevRenderedFluidAmount + (renderedFluidAmount - prevRenderedFluidAmount) * partialTick;
    }

    /**
     * Jumps every render value to the real amount with zero velocity, for cases where no animation
     * from an old value is wanted.
     */
    public void syncRenderFluidImmediately() {
        float amount = getFluidAmount();
        renderedFluidAmount = amount;
        prevRenderedFluidAmount = amount;
        targetRenderedFluidAmount = amount;
        fluidVelocity = 0;
        prevFluidVelocity = 0;
    }

    public boolean hasEnoughFluid() {
        FluidStack fluid = getFluid();
        return !fluid.isEmpty() && fluid.getAmount() >= USE_AMOUNT;
    }

    /**
     * Mutates the real backend fluid stored in SmartFluidTankBehaviour.
     *
     * @return true only if the full amount was drained.
     */
    public boolean drainForUse() {
        // hasEnoughFluid already reports false when tank is null, because getFluid then returns an
        // empty stack.
        if (!hasEnoughFluid() || tank == null) {
            return false;
        }

        FluidStack drained = tank.getPrimaryHandler().drain(USE_AMOUNT, IFluidHandler.FluidAction.EXECUTE);

        if (!drained.isEmpty()) {
            targetRenderedFluidAmount = getFluidAmount();
            setChanged();
            if (level != null && !level.isClientSide) {
                notifyUpdate();
            }
        }

        return drained.getAmount() == USE_AMOUNT;
    }

    /**
     * Runs only on the server. Fluid is drained only after applyEffect reports success, so a
     * refused or skipped effect spends no fuel.
     */
    public boolean tryUse(Player player) {
        if (level == null || level.isClientSide) {
            return false;
        }

        if (!hasEnoughFluid()) {
            return false;
        }

        if (!canApplyTo(player)) {
            return false;
        }

        if (!applyEffect(player)) {
            return false;
        }

        if (!drainForUse()) {
            return false;
        }

        onUseSuccess();
        return true;
    }

    protected void onUseSuccess() {
        // Override in stations that need extra feedback after a successful use.
    }

    protected abstract boolean canApplyTo(Player player);

    protected abstract boolean applyEffect(Player player);

    /**
     * Snapping here keeps a freshly initialized station from animating its level up from zero.
     */
    @Override
    public void initialize() {
        super.initialize();
        syncRenderFluidImmediately();
    }

    @Override
    public void tick() {
        super.tick();
        if (level != null && level.isClientSide) {
            clientTick(level, worldPosition, getBlockState(), this);
        }
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);

        // NBT loading snaps the render state; client packets only set the target,
        // unless the render state is still empty.
        float amount = getFluidAmount();
        if (clientPacket) {
            targetRenderedFluidAmount = amount;

            // Covers the first packet after the block entity appears on the client, such as a
            // chunk loading with 750 mB: the level shows at once instead of rising from 0.
            if (renderedFluidAmount == 0 && prevRenderedFluidAmount == 0 && amount > 0) {
                renderedFluidAmount = amount;
                prevRenderedFluidAmount = amount;
                targetRenderedFluidAmount = amount;
                fluidVelocity = 0;
                prevFluidVelocity = 0;
            }
        } else {
            renderedFluidAmount = amount;
            prevRenderedFluidAmount = amount;
            targetRenderedFluidAmount = amount;
            fluidVelocity = 0;
            prevFluidVelocity = 0;
        }
    }

    /**
     * A null side is an internal query, such as the goggle tooltip, and always connects. Otherwise
     * only the face opposite FACING connects, so a north-facing station exposes its tank only on
     * the south side.
     */
    protected boolean canConnectFluid(@Nullable Direction side) {
        if (side == null) {
            return true;
        }

        // Exposed fluid storage only on the REAR side.
        // The rear side is the opposite direction from HorizontalDirectionalBlock.FACING.
        Direction rear = getBlockState().getValue(HorizontalDirectionalBlock.FACING).getOpposite();
        return side == rear;
    }

    @Nullable
    public IFluidHandler getFluidHandler(@Nullable Direction side) {
        if (tank == null || !canConnectFluid(side)) {
            return null;
        }

        return tank.getCapability();
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        // Passing null bypasses the rear-side restriction, so the tooltip always shows the
        // contents.
        containedFluidTooltip(tooltip, isPlayerSneaking, getFluidHandler(null));
        tooltip.add(Component.translatable("create_cogs_invaders.goggles.per_use", USE_AMOUNT).withStyle(ChatFormatting.DARK_GRAY));
        return true;
    }

    /**
     * Sends 10 green dust particles from the nozzle, on the server only. With a count of 0,
     * sendParticles treats the x, y, z offset arguments as a velocity scaled by the last argument.
     * Each particle therefore travels forward at 0.18 to 0.24 with small triangular jitter and a
     * slight upward drift.
     */
    public void spawnHealingParticles() {
        if (!(level instanceof ServerLevel server)) {
            return;
        }

        Vec3 origin = getNozzleCenter();
        Vec3 dir = getNozzleDirection();

        for (int i = 0; i < 10; i++) {
            double spread = 0.04;
            double speed = 0.18 + level.random.nextDouble() * 0.06;
            double vx = dir.x * speed + level.random.triangle(0, spread);
            double vy = 0.02 + level.random.triangle(0, 0.02);
            double vz = dir.z * speed + level.random.triangle(0, spread);

            server.sendParticles(
                    new DustParticleOptions(new Vector3f(0.20f, 0.95f, 0.35f), 1.0f),
                    origin.x,
                    origin.y,
                    origin.z,
                    0,
                    vx,
                    vy,
                    vz,
                    1.0
            );
        }
    }

    /**
     * Same spray as spawnHealingParticles, using soul fire flames instead of green dust.
     */
    public void spawnRepairParticles() {
        if (!(level instanceof ServerLevel server)) {
            return;
        }

        Vec3 origin = getNozzleCenter();
        Vec3 dir = getNozzleDirection();

        for (int i = 0; i < 10; i++) {
            double spread = 0.04;
            double speed = 0.18 + level.random.nextDouble() * 0.06;
            double vx = dir.x * speed + level.random.triangle(0, spread);
            double vy = 0.02 + level.random.triangle(0, 0.02);
            double vz = dir.z * speed + level.random.triangle(0, spread);

            server.sendParticles(
                    ParticleTypes.SOUL_FIRE_FLAME,
                    origin.x,
                    origin.y,
                    origin.z,
                    0,
                    vx,
                    vy,
                    vz,
                    1.0
            );
        }
    }

    /**
     * For a north-facing block the local offset points 3/16 block forward and 3.75/16 down from
     * the block centre; it is then rotated to the actual facing, so facing east it becomes (3/16,
     * -3.75/16, 0).
     */
    private Vec3 getNozzleCenter() {
        Direction facing = getBlockState().getValue(HorizontalDirectionalBlock.FACING);

        // Nozzle offset from the block center in north-facing local space.
        Vec3 local = new Vec3(0.0D, -3.75D / 16.0D, -3.0D / 16.0D);
        Vec3 rotated = rotateLocalOffset(local, facing);

        return Vec3.atCenterOf(worldPosition).add(rotated);
    }

    private Vec3 getNozzleDirection() {
        Direction facing = getBlockState().getValue(HorizontalDirectionalBlock.FACING);
        return new Vec3(facing.getStepX(), 0.0D, facing.getStepZ()).normalize();
    }

    /**
     * Rotates a north-based offset about the vertical axis: south turns it 180 degrees, and west
     * and east turn it 90 degrees in opposite directions. A horizontal FACING never yields up or
     * down, so the default simply returns the input.
     */
    private static Vec3 rotateLocalOffset(Vec3 vec, Direction facing) {
        return switch (facing) {
            case NORTH -> vec;
            case SOUTH -> new Vec3(-vec.x, vec.y, -vec.z);
            case WEST -> new Vec3(vec.z, vec.y, -vec.x);
            case EAST -> new Vec3(-vec.z, vec.y, vec.x);
            default -> vec;
        };
    }
}

// Stand-in for com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.fluid.SmartFluidTank;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/** A block entity's fluid tanks, saved under "Tanks", exposed as one fluid handler, calling back on changes. */
public class SmartFluidTankBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<SmartFluidTankBehaviour> TYPE = new BehaviourType<>("fluid_tanks");

    private final BehaviourType<SmartFluidTankBehaviour> behaviourType;
    protected final TankSegment[] tanks;
    protected final InternalFluidHandler capability;
    protected Runnable fluidUpdateCallback = () -> {
    };
    protected boolean extractionAllowed = true;
    protected boolean insertionAllowed = true;

    /**
     * enforceVariety is ignored here, unlike Create, where it stops the same fluid from going into
     * more than one tank.
     */
    public SmartFluidTankBehaviour(BehaviourType<SmartFluidTankBehaviour> type, SmartBlockEntity be, int tanks, int tankCapacity, boolean enforceVariety) {
        super(be);
        this.behaviourType = type;
        this.tanks = new TankSegment[tanks];
        for (int i = 0; i < tanks; i++) this.tanks[i] = new TankSegment(tankCapacity);
        this.capability = new InternalFluidHandler();
    }

    public static SmartFluidTankBehaviour single(SmartBlockEntity be, int capacity) {
        return new SmartFluidTankBehaviour(TYPE, be, 1, capacity, false);
    }

    public SmartFluidTankBehaviour whenFluidUpdates(Runnable fluidUpdateCallback) {
        this.fluidUpdateCallback = fluidUpdateCallback;
        return this;
    }

    public SmartFluidTank getPrimaryHandler() {
        return getPrimaryTank().tank;
    }

    public TankSegment getPrimaryTank() {
        return tanks[0];
    }

    public IFluidHandler getCapability() {
        return capability;
    }

    @Override
    public BehaviourType<?> getType() {
        return behaviourType;
    }

    @Override
    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(nbt, registries, clientPacket);
        ListTag list = new ListTag();
        for (TankSegment t : tanks) list.add(t.writeNBT(registries));
        nbt.put(behaviourType.getName().equals("fluid_tanks") ? "Tanks" : behaviourType.getName(), list);
    }

    @Override
    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(nbt, registries, clientPacket);
        ListTag list = nbt.getList(behaviourType.getName().equals("fluid_tanks") ? "Tanks" : behaviourType.getName(), Tag.TAG_COMPOUND);
        for (int i = 0; i < tanks.length && i < list.size(); i++) tanks[i].readNBT(list.getCompound(i), registries);
    }

    public class TankSegment {
        protected final SmartFluidTank tank;

        public TankSegment(int capacity) {
            tank = new SmartFluidTank(capacity, fluid -> fluidUpdateCallback.run());
        }

        public CompoundTag writeNBT(HolderLookup.Provider registries) {
            CompoundTag tag = new CompoundTag();
            tag.put("TankContent", tank.writeToNBT(registries, new CompoundTag()));
            return tag;
        }

        public void readNBT(CompoundTag tag, HolderLookup.Provider registries) {
            tank.readFromNBT(registries, tag.getCompound("TankContent"));
        }
    }

    /** Fills the first tank that accepts and drains from the first that matches, honouring the insert/extract flags. */
    public class InternalFluidHandler implements IFluidHandler {
        @Override
        public int getTanks() {
            return tanks.length;
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            return tanks[tank].tank.getFluid();
        }

        @Override
        public int getTankCapacity(int tank) {
            return tanks[tank].tank.getCapacity();
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (!insertionAllowed) return 0;
            for (TankSegment t : tanks) {
                int filled = t.tank.fill(resource, action);
                if (filled > 0) return filled;
            }
            return 0;
        }

        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            if (!extractionAllowed) return FluidStack.EMPTY;
            for (TankSegment t : tanks) {
                FluidStack drained = t.tank.drain(maxDrain, action);
                if (!drained.isEmpty()) return drained;
            }
            return FluidStack.EMPTY;
        }
    }
}

// Stand-in for com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** A piece of logic attached to a SmartBlockEntity: ticked, saved and loaded with it. */
public abstract class BlockEntityBehaviour {
    public SmartBlockEntity blockEntity;
    private int lazyTickRate = 10;
    private int lazyTickCounter = 10;

    public BlockEntityBehaviour(SmartBlockEntity be) {
        this.blockEntity = be;
    }

    public abstract BehaviourType<?> getType();

    public void initialize() {
    }

    public void tick() {
        if (lazyTickCounter-- <= 0) {
            lazyTickCounter = lazyTickRate;
            lazyTick();
        }
    }

    public void lazyTick() {
    }

    public void setLazyTickRate(int slowTickRate) {
        this.lazyTickRate = slowTickRate;
        this.lazyTickCounter = slowTickRate;
    }

    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    }

    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    }

    public void unload() {
    }

    public void destroy() {
    }

    public BlockPos getPos() {
        return blockEntity.getBlockPos();
    }

    public static <T extends BlockEntityBehaviour> T get(SmartBlockEntity be, BehaviourType<T> type) {
        return be == null ? null : be.getBehaviour(type);
    }
}

// Stand-in for com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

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

    public void read(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    }

    public void write(CompoundTag nbt, HolderLookup.Provider registries, boolean clientPacket) {
    }

    public void unload() {
    }
}

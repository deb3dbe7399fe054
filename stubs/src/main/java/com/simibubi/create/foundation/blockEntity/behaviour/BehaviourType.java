// Stand-in for com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.blockEntity.behaviour;

/** Key under which a block entity holds one behaviour. */
public class BehaviourType<T extends BlockEntityBehaviour> {
    private final String name;

    public BehaviourType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

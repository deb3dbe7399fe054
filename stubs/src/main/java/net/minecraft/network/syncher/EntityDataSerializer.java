// Stand-in for net.minecraft.network.syncher.EntityDataSerializer (no registry here serves it); only what this project calls.
package net.minecraft.network.syncher;

import java.util.function.UnaryOperator;

public interface EntityDataSerializer<T> {
    default EntityDataAccessor<T> createAccessor(int id) { return new EntityDataAccessor<>(id, this); }

    static <T> EntityDataSerializer<T> simple() { return new EntityDataSerializer<>() { }; }

    static <T> EntityDataSerializer<T> copying(UnaryOperator<T> copier) {
        return new EntityDataSerializer<>() {
        };
    }
}

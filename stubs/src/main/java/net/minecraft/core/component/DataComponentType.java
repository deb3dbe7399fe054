// Stand-in for net.minecraft.core.component.DataComponentType (no registry here serves it); only what this project calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;

public interface DataComponentType<T> {
    /** The codec that saves values of this type, or null for a transient (unsaved) component. */
    Codec<T> codec();

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public DataComponentType<T> build() { return new Simple<>(codec); }
    }

    final class Simple<T> implements DataComponentType<T> {
        private final Codec<T> codec;

        Simple(Codec<T> codec) { this.codec = codec; }

        @Override public Codec<T> codec() { return codec; }

        @Override public String toString() {
            Object id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
            return id != null ? id.toString() : "DataComponentType";
        }
    }
}

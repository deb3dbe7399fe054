// Stand-in for net.minecraft.util.StringRepresentable (no registry here serves it); only what this project calls.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.Locale;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    /** A codec of the enum's serialized names (lower-case constant names for enums that are not StringRepresentable). */
    static <E extends Enum<E>> EnumCodec<E> fromEnum(Supplier<E[]> values) { return new EnumCodec<>(values.get()); }

    private static String nameOf(Enum<?> e) {
        return e instanceof StringRepresentable s ? s.getSerializedName() : e.name().toLowerCase(Locale.ROOT);
    }

    class EnumCodec<E extends Enum<E>> implements Codec<E> {
        private final E[] values;

        public EnumCodec(E[] values) { this.values = values; }

        public E byName(String name) {
            for (E e : values) if (nameOf(e).equals(name)) return e;
            return null;
        }

        @Override public JsonElement toJson(E value) { return new JsonPrimitive(nameOf(value)); }

        @Override public E fromJson(JsonElement json) {
            E e = byName(json.getAsString());
            if (e == null) throw new IllegalArgumentException("Unknown element name: " + json.getAsString());
            return e;
        }
    }
}

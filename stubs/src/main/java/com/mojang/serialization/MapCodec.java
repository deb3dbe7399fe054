// Stand-in for com.mojang.serialization.MapCodec (no registry here serves it); only what this project calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Encodes a value as fields of a JSON object. */
public abstract class MapCodec<A> {
    public abstract void encode(A value, JsonObject into);

    public abstract A decode(JsonObject from);

    public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> encoder, Function<JsonObject, A> decoder) {
        return new MapCodec<>() {
            @Override public void encode(A value, JsonObject into) { encoder.accept(value, into); }
            @Override public A decode(JsonObject from) { return decoder.apply(from); }
        };
    }

    static <A> MapCodec<A> field(String name, Codec<A> codec, boolean optional, A defaultValue) {
        return of((v, obj) -> {
            if (v != null && !(optional && v.equals(defaultValue))) obj.add(name, codec.toJson(v));
        }, obj -> {
            JsonElement e = obj.get(name);
            if (e == null || e.isJsonNull()) {
                if (optional) return defaultValue;
                // Throws here; DFU's MapCodec reports a missing key as an error DataResult
                // instead.
                throw new IllegalArgumentException("No key " + name + " in " + obj);
            }
            return codec.fromJson(e);
        });
    }

    public static <A> MapCodec<A> unit(A value) { return of((v, obj) -> { }, obj -> value); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return of((s, obj) -> self.encode(from.apply(s), obj), obj -> to.apply(self.decode(obj)));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}

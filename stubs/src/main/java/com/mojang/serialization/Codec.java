// Stand-in for com.mojang.serialization.Codec (no registry here serves it); only what this project calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.function.Function;

/** A two-way converter between values and Gson JSON. */
public interface Codec<A> {
    JsonElement toJson(A value);

    A fromJson(JsonElement json);

    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override public JsonElement toJson(A value) { return encoder.apply(value); }
            @Override public A fromJson(JsonElement json) { return decoder.apply(json); }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(s -> self.toJson(from.apply(s)), json -> to.apply(self.fromJson(json)));
    }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this, false, null); }

    /** Stand-in for DFU's encodeStart with JsonOps. */
    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
        try { return DataResult.success(toJson(value)); } catch (RuntimeException e) { return DataResult.error(e::toString); }
    }
}

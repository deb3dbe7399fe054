// Stand-in for com.mojang.serialization.Codec (no registry here serves it); only what this project calls.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/** A two-way converter between values and Gson JSON. */
public interface Codec<A> {
    JsonElement toJson(A value);

    A fromJson(JsonElement json);

    Codec<Integer> INT = of(JsonPrimitive::new, JsonElement::getAsInt);
    Codec<Long> LONG = of(JsonPrimitive::new, JsonElement::getAsLong);
    Codec<Float> FLOAT = of(JsonPrimitive::new, JsonElement::getAsFloat);
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);
    Codec<Boolean> BOOL = of(JsonPrimitive::new, JsonElement::getAsBoolean);
    Codec<String> STRING = of(JsonPrimitive::new, JsonElement::getAsString);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override public JsonElement toJson(A value) { return encoder.apply(value); }
            @Override public A fromJson(JsonElement json) { return decoder.apply(json); }
        };
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return of(list -> {
            JsonArray arr = new JsonArray();
            for (A a : list) arr.add(element.toJson(a));
            return arr;
        }, json -> {
            List<A> out = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) out.add(element.fromJson(e));
            return List.copyOf(out);
        });
    }

    private static <N> N check(N n, boolean ok) {
        if (!ok) throw new IllegalArgumentException("Value " + n + " outside of range");
        return n;
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(s -> self.toJson(from.apply(s)), json -> to.apply(self.fromJson(json)));
    }

    default Codec<List<A>> listOf() { return list(this); }

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this, false, null); }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = MapCodec.field(name, this, true, null);
        return MapCodec.of((v, obj) -> v.ifPresent(a -> field.encode(a, obj)), obj -> Optional.ofNullable(field.decode(obj)));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return MapCodec.field(name, this, true, defaultValue); }

    /** Stand-in for DFU's encodeStart with JsonOps. */
    default DataResult<JsonElement> encodeStart(JsonOps ops, A value) {
        try { return DataResult.success(toJson(value)); } catch (RuntimeException e) { return DataResult.error(e::toString); }
    }

    /** Stand-in for DFU's parse with JsonOps. */
    default DataResult<A> parse(JsonOps ops, JsonElement json) {
        try { return DataResult.success(fromJson(json)); } catch (RuntimeException e) { return DataResult.error(e::toString); }
    }
}

// Stand-in for com.mojang.serialization.codecs.RecordCodecBuilder (no registry here serves it); only what this project calls.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** A field of a record codec (its MapCodec and getter), or a whole record built from such fields. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> codec;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    @SuppressWarnings("unchecked")
    public static <O> RecordCodecBuilder<O, O> build(List<RecordCodecBuilder<O, ?>> fields, Function<List<Object>, O> constructor) {
        MapCodec<O> whole = MapCodec.of((value, obj) -> {
            for (RecordCodecBuilder<O, ?> f : fields) ((RecordCodecBuilder<O, Object>) f).codec.encode(f.getter.apply(value), obj);
        }, obj -> {
            List<Object> values = new ArrayList<>();
            // A failing field throws here rather than giving an error DataResult as in DFU.
            for (RecordCodecBuilder<O, ?> f : fields) values.add(f.codec.decode(obj));
            return constructor.apply(values);
        });
        return new RecordCodecBuilder<>(whole, Function.identity());
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
        return record.codec;
    }

    public static final class Instance<O> {
        /**
         * Only four fields can be grouped here; DFU's Instance groups one to sixteen.
         */
        public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) { return new Products.P4<>(f1, f2, f3, f4); }
    }
}

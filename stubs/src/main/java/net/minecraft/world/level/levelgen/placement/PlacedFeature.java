// Stand-in for net.minecraft.world.level.levelgen.placement.PlacedFeature (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** A configured feature with its placement steps; JSON {"feature": id, "placement": [...]}. */
public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
    /**
     * Decoding always throws here, unlike Minecraft, whose codec reads placed features back from
     * JSON.
     */
    public static final Codec<PlacedFeature> DIRECT_CODEC = Codec.of(PlacedFeature::toJson, json -> {
        throw new UnsupportedOperationException("Reading placed features is not part of this host");
    });

    public PlacedFeature {
        placement = List.copyOf(placement);
    }

    private static JsonObject toJson(PlacedFeature placed) {
        JsonObject o = new JsonObject();
        if (placed.feature().unwrapKey().isPresent()) o.addProperty("feature", placed.feature().unwrapKey().get().location().toString());
        else o.add("feature", ConfiguredFeature.DIRECT_CODEC.toJson(placed.feature().value()));
        JsonArray arr = new JsonArray();
        placed.placement().forEach(p -> arr.add(p.toJson()));
        o.add("placement", arr);
        return o;
    }
}

// Stand-in for net.minecraft.world.level.levelgen.placement.HeightRangePlacement (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import net.minecraft.world.level.levelgen.VerticalAnchor;

/** Picks a y between two anchors, evenly (uniform) or weighted to the middle (trapezoid). */
public class HeightRangePlacement extends PlacementModifier {
    private final String distribution;
    private final VerticalAnchor minInclusive;
    private final VerticalAnchor maxInclusive;

    private HeightRangePlacement(String distribution, VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        this.distribution = distribution;
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static HeightRangePlacement uniform(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement("minecraft:uniform", minInclusive, maxInclusive);
    }

    public static HeightRangePlacement triangle(VerticalAnchor minInclusive, VerticalAnchor maxInclusive) {
        return new HeightRangePlacement("minecraft:trapezoid", minInclusive, maxInclusive);
    }

    @Override protected String typeId() { return "minecraft:height_range"; }

    /**
     * This stub only writes the modifier as JSON; unlike Minecraft's class, it has no
     * getPositions, so it never picks a y.
     */
    @Override
    protected void writeFields(JsonObject json) {
        JsonObject height = new JsonObject();
        height.addProperty("type", distribution);
        height.add("max_inclusive", maxInclusive.toJson());
        height.add("min_inclusive", minInclusive.toJson());
        json.add("height", height);
    }
}

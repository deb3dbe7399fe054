// Stand-in for net.minecraft.world.level.levelgen.placement.CountPlacement (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public class CountPlacement extends PlacementModifier {
    private final int count;

    private CountPlacement(int count) { this.count = count; }

    public static CountPlacement of(int count) { return new CountPlacement(count); }

    @Override protected String typeId() { return "minecraft:count"; }

    @Override protected void writeFields(JsonObject json) { json.addProperty("count", count); }
}

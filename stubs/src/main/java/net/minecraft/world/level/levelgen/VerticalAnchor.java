// Stand-in for net.minecraft.world.level.levelgen.VerticalAnchor (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonObject;

/** A y level: absolute, or counted from the bottom or top of the world. */
public record VerticalAnchor(String kind, int value) {
    public static VerticalAnchor absolute(int y) { return new VerticalAnchor("absolute", y); }

    public static VerticalAnchor belowTop(int offset) { return new VerticalAnchor("below_top", offset); }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty(kind, value);
        return o;
    }
}

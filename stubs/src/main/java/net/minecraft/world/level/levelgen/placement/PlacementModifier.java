// Stand-in for net.minecraft.world.level.levelgen.placement.PlacementModifier (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

/** One step of a placed feature's placement (count, spread, height, biome check...). */
public abstract class PlacementModifier {
    protected abstract String typeId();

    protected void writeFields(JsonObject json) {}

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", typeId());
        writeFields(o);
        return o;
    }
}

// Stand-in for net.minecraft.advancements.Criterion (no registry here serves it); only what this project calls.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

/** An advancement criterion: its trigger id and the trigger's conditions as JSON. */
public record Criterion<T>(String trigger, T triggerInstance, JsonObject conditions) {
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("trigger", trigger);
        o.add("conditions", conditions);
        return o;
    }
}

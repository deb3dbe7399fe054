// Stand-in for net.minecraft.world.level.storage.loot.providers.number.ConstantValue (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import net.minecraft.util.RandomSource;

/** A fixed number; written inline as a bare number, as Minecraft does. */
public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float value) { return new ConstantValue(value); }

    @Override public float getFloat(RandomSource random) { return value; }

    @Override public JsonElement toJson() { return new JsonPrimitive(value); }
}

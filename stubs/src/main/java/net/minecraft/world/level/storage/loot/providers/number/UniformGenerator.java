// Stand-in for net.minecraft.world.level.storage.loot.providers.number.UniformGenerator (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.util.RandomSource;

/** A number drawn evenly between min and max. */
public record UniformGenerator(NumberProvider min, NumberProvider max) implements NumberProvider {
    public static UniformGenerator between(float min, float max) { return new UniformGenerator(ConstantValue.exactly(min), ConstantValue.exactly(max)); }

    @Override
    public float getFloat(RandomSource random) {
        float lo = min.getFloat(random), hi = max.getFloat(random);
        // Returning lo when lo >= hi is this stub's own guard; Minecraft draws between the bounds
        // with no such check.
        return lo >= hi ? lo : lo + random.nextFloat() * (hi - lo);
    }

    @Override
    public int getInt(RandomSource random) {
        int lo = min.getInt(random), hi = max.getInt(random);
        return lo >= hi ? lo : lo + random.nextInt(hi - lo + 1);
    }

    @Override
    public JsonElement toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "minecraft:uniform");
        o.add("max", max.toJson());
        o.add("min", min.toJson());
        return o;
    }
}

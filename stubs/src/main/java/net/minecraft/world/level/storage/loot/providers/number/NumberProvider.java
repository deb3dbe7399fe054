// Stand-in for net.minecraft.world.level.storage.loot.providers.number.NumberProvider (no registry here serves it); only what this project calls.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import net.minecraft.util.RandomSource;

public interface NumberProvider {
    float getFloat(RandomSource random);

    default int getInt(RandomSource random) { return Math.round(getFloat(random)); }

    /** The provider as loot-table JSON. */
    JsonElement toJson();
}

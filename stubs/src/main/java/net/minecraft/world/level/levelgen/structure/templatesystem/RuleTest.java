// Stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** Decides which existing block an ore may replace. */
public abstract class RuleTest {
    public abstract boolean test(BlockState state, RandomSource random);

    /** The test as JSON, with its "predicate_type". */
    public abstract JsonObject toJson();
}

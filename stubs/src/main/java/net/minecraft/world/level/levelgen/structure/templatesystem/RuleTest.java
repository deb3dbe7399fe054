// Stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;

/** Decides which existing block an ore may replace. */
public abstract class RuleTest {
    /** The test as JSON, with its "predicate_type". */
    public abstract JsonObject toJson();
}

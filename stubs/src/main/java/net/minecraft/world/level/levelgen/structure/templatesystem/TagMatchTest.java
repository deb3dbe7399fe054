// Stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class TagMatchTest extends RuleTest {
    private final TagKey<Block> tag;

    public TagMatchTest(TagKey<Block> tag) { this.tag = tag; }

    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("predicate_type", "minecraft:tag_match");
        o.addProperty("tag", tag.location().toString());
        return o;
    }
}

// Stand-in for net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

/**
 * Unlike Minecraft's, this stub has no test method, so it can only be written out.
 */
public class BlockMatchTest extends RuleTest {
    private final Block block;

    public BlockMatchTest(Block block) { this.block = block; }

    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("predicate_type", "minecraft:block_match");
        o.addProperty("block", BuiltInRegistries.BLOCK.getKey(block).toString());
        return o;
    }
}

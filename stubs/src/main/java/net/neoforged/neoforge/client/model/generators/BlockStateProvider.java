// Stand-in for net.neoforged.neoforge.client.model.generators.BlockStateProvider (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Writes blockstates to assets/NS/blockstates/PATH.json together with the block and item models they use. */
public abstract class BlockStateProvider implements DataProvider {
    /** Horizontal facings with their y rotation (Direction.toYRot), in Direction order. */
    private static final String[] FACINGS = {"north", "south", "west", "east"};
    private static final int[] FACING_Y_ROT = {180, 0, 90, 270};

    private final Map<Block, JsonObject> registeredBlocks = new LinkedHashMap<>();
    private final PackOutput output;
    protected final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        // NeoForge's inner providers also override run to write nothing, but these keep
        // ModelProvider.run, so calling run on them clears their models and writes them.
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override protected void registerModels() { }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override protected void registerModels() { }
        };
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.clear();
        itemModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        PackOutput.PathProvider states = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        List<CompletableFuture<?>> futures = new ArrayList<>();
        futures.add(blockModels.generateAll(cache));
        futures.add(itemModels.generateAll(cache));
        registeredBlocks.forEach((block, json) -> futures.add(DataProvider.saveStable(cache, json, states.json(key(block)))));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Block States: " + modid; }

    public BlockModelProvider models() { return blockModels; }

    public ItemModelProvider itemModels() { return itemModels; }

    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }

    private ResourceLocation key(Block block) { return BuiltInRegistries.BLOCK.getKey(block); }

    private String name(Block block) { return key(block).getPath(); }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = key(block);
        return ResourceLocation.fromNamespaceAndPath(name.getNamespace(), ModelProvider.BLOCK_FOLDER + "/" + name.getPath());
    }

    public ModelFile cubeAll(Block block) { return models().cubeAll(name(block), blockTexture(block)); }

    private static JsonObject variant(ModelFile model, int y) {
        JsonObject v = new JsonObject();
        v.addProperty("model", model.getLocation().toString());
        if (y != 0) v.addProperty("y", y);
        return v;
    }

    private void register(Block block, JsonObject variants) {
        if (registeredBlocks.containsKey(block)) throw new IllegalArgumentException("Duplicate blockstate for " + key(block));
        JsonObject root = new JsonObject();
        root.add("variants", variants);
        registeredBlocks.put(block, root);
    }

    public void simpleBlock(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0));
        register(block, variants);
    }

    public void simpleBlockItem(Block block, ModelFile model) { itemModels().getBuilder(name(block)).parent(model); }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    public void horizontalBlock(Block block, ModelFile model) { horizontalBlock(block, model, 180); }

    /** One variant per horizontal facing, rotated by (facing's y rotation + angleOffset) mod 360. */
    public void horizontalBlock(Block block, ModelFile model, int angleOffset) {
        // This writes only the four facing keys, whatever other properties the block has. NeoForge
        // builds one variant per block state, so its keys also name those other property values,
        // as in facing=north,lit=false.
        JsonObject variants = new JsonObject();
        for (int i = 0; i < FACINGS.length; i++)
            variants.add("facing=" + FACINGS[i], variant(model, (FACING_Y_ROT[i] + angleOffset) % 360));
        register(block, variants);
    }
}

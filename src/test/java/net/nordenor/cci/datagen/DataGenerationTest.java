/*
 * Runs the data generators once into a temporary directory and checks the JSON they write: file
 * counts per output folder and spot values in several files. The @BeforeAll step must finish
 * before any test, since every test reads the files it wrote through the shared static out path.
 * files collects the JSON paths under one folder, and json parses one file into an object.
 */
package net.nordenor.cci.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the data providers as the launcher's --data does and checks what they write. */
class DataGenerationTest {
    @TempDir
    static Path out;

    @BeforeAll
    static void generate() {
        StandInLauncher.start(false);
        // Startup comes first. Generation then writes assets and data subfolders under out, which
        // is the layout the path strings in the tests assume.
        StandInLauncher.runDataGeneration(out);
    }

    private static List<Path> files(String dir) throws IOException {
        List<Path> found = new ArrayList<>();
        Path root = out.resolve(dir);
        // A missing folder yields an empty list instead of an exception, so a count assertion
        // reports 0 rather than the walk failing.
        if (Files.isDirectory(root)) {
            // Files.walk holds directory handles open, so the stream is closed by
            // try-with-resources. The walk is recursive, so nested folders such as recipe/crafting
            // are counted.
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(p -> p.toString().endsWith(".json")).forEach(found::add);
            }
        }
        return found;
    }

    private static JsonObject json(String path) throws IOException {
        return JsonParser.parseString(Files.readString(out.resolve(path))).getAsJsonObject();
    }

    @Test
    void writesEveryKindOfData() throws IOException {
        List<Path> recipes = new ArrayList<>(files("data/create_cogs_invaders/recipe"));
        // Recipes under the minecraft namespace, such as the netherite ingot one, are counted
        // together with the mod's own.
        recipes.addAll(files("data/minecraft/recipe"));
        long create = 0;
        for (Path recipe : recipes) {
            // Each recipe is classed by the namespace of its type field; a file without a type
            // field would throw here.
            if (JsonParser.parseString(Files.readString(recipe)).getAsJsonObject().get("type").getAsString().startsWith("create:")) {
                create++;
            }
        }
        // Of the 37 recipe files, 24 must be Create-typed and the other 13 of any other type.
        assertEquals(24, create);
        assertEquals(13, recipes.size() - create);
        assertEquals(17, files("data/create_cogs_invaders/loot_table/entities").size());
        assertEquals(19, files("data/create_cogs_invaders/neoforge/biome_modifier").size());
        assertEquals(5, files("data/create_cogs_invaders/enchantment").size());
        assertEquals(2, files("data/create_cogs_invaders/worldgen/placed_feature").size());
        assertEquals(6, files("assets/create_cogs_invaders/blockstates").size());
        assertEquals(46, files("assets/create_cogs_invaders/models/item").size());
    }

    @Test
    void samplesMatchTheCodeThatDefinesThem() throws IOException {
        JsonObject dial = json("data/create_cogs_invaders/recipe/crafting/dial.json");
        assertEquals("create_cogs_invaders:dial", dial.getAsJsonObject("result").get("id").getAsString());
        assertEquals("create:brass_sheet", dial.getAsJsonObject("key").getAsJsonObject("B").get("item").getAsString());

        JsonArray pools = json("data/create_cogs_invaders/loot_table/entities/carrier_miner.json").getAsJsonArray("pools");
        // The second pool, at index 1, is the cogwheel drop. Its second condition carries the 0.25
        // chance used without enchantment.
        JsonObject cogwheel = pools.get(1).getAsJsonObject();
        assertEquals("create:cogwheel", cogwheel.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(0.25f, cogwheel.getAsJsonArray("conditions").get(1).getAsJsonObject().get("unenchanted_chance").getAsFloat());

        List<String> workers = new ArrayList<>();
        for (JsonElement e : json("data/create_cogs_invaders/tags/entity_type/workers.json").getAsJsonArray("values")) {
            workers.add(e.getAsString());
        }
        // The list keeps duplicates, so a repeated entry or a soldier entry would change the count
        // of 13.
        assertEquals(13, workers.size());
        assertTrue(workers.contains("create_cogs_invaders:cog_miner"));
        assertFalse(workers.contains("create_cogs_invaders:cog_soldier"));

        assertEquals("cog_miner", json("data/create_cogs_invaders/neoforge/biome_modifier/spawn_cog_miner.json").get("config_key").getAsString());
        assertEquals(3, json("data/create_cogs_invaders/enchantment/restoration.json").get("max_level").getAsInt());
    }

    @Test
    void createRecipesUseCreateSixKeys() throws IOException {
        JsonObject fuel = json("data/create_cogs_invaders/recipe/mixing/ethereal_fuel.json");
        // Create's keys heat_requirement and processing_time sit at the top level of the recipe
        // object.
        assertEquals("heated", fuel.get("heat_requirement").getAsString());
        assertEquals(200, fuel.get("processing_time").getAsInt());
        // The superheated check covers the recipe written into the minecraft namespace.
        assertEquals("superheated", json("data/minecraft/recipe/netherite_ingot.json").get("heat_requirement").getAsString());
    }
}

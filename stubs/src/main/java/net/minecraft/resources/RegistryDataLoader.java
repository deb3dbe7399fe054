// Stand-in for net.minecraft.resources.RegistryDataLoader (no registry here serves it); only what this project calls.
package net.minecraft.resources;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Reads the data registries from the data packs on the classpath (directories and jars): every
 * data/NS/DIR/PATH.json of a registry becomes the entry NS:PATH, decoded with the registry's element codec.
 */
public class RegistryDataLoader {
    /**
     * Only enchantments are listed here; Minecraft's list also holds biomes, dimension types and
     * its other worldgen data registries.
     */
    public static final List<RegistryData<?>> WORLDGEN_REGISTRIES = List.of(new RegistryData<>(Registries.ENCHANTMENT, Enchantment.DIRECT_CODEC));

    private RegistryDataLoader() {}

    /** Loads every registry of WORLDGEN_REGISTRIES into its MappedRegistry (created if absent); entries already there are kept. */
    public static void loadFromClasspath() {
        for (RegistryData<?> data : WORLDGEN_REGISTRIES) load(data);
    }

    private static <T> MappedRegistry<T> load(RegistryData<T> data) {
        MappedRegistry<T> registry = MappedRegistry.lookupRegistry(data.key());
        if (registry == null) registry = new MappedRegistry<>(data.key());
        String dir = Registries.elementsDirPath(data.key());
        TreeMap<ResourceLocation, String> files = new TreeMap<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) collect(Paths.get(entry), dir, files);
        ClassLoader cl = RegistryDataLoader.class.getClassLoader();
        try { // the loader's directory roots too (a launcher's own -cp is not in java.class.path)
            for (Enumeration<java.net.URL> roots = cl.getResources(""); roots.hasMoreElements(); ) {
                java.net.URL u = roots.nextElement();
                if ("file".equals(u.getProtocol())) collect(Paths.get(u.toURI()), dir, files);
            }
        } catch (IOException | java.net.URISyntaxException ignored) {
            // no roots from the loader
        }
        for (var f : files.entrySet()) {
            ResourceKey<T> key = ResourceKey.create(data.key(), f.getKey());
            // An entry that is already registered keeps its value and its file is skipped, whereas
            // Minecraft fills each registry fresh from the data.
            if (registry.containsKey(key)) continue;
            try (InputStream in = cl.getResourceAsStream(f.getValue())) {
                if (in == null) continue;
                registry.register(key, data.elementCodec().fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))));
            } catch (IOException | RuntimeException e) {
                // The first bad file stops the whole load here; Minecraft gathers every failure
                // and reports them together.
                throw new IllegalStateException("Failed to load " + f.getValue() + " into " + data.key().location(), e);
            }
        }
        return registry;
    }

    /** Adds NS:PATH -> resource path for each data/NS/DIR/PATH.json under a classpath root. */
    private static void collect(Path root, String dir, TreeMap<ResourceLocation, String> out) {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root.resolve("data"))) {
            try (Stream<Path> walk = Files.walk(root.resolve("data"))) {
                walk.filter(Files::isRegularFile).forEach(p -> names.add(root.relativize(p).toString().replace(java.io.File.separatorChar, '/')));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot scan " + root, e);
            }
        } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
            try (JarFile jar = new JarFile(root.toFile())) {
                for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) names.add(en.nextElement().getName());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + root, e);
            }
        }
        for (String name : names) {
            String[] parts = name.split("/", 3);
            if (parts.length < 3 || !parts[0].equals("data") || !parts[2].startsWith(dir + "/") || !name.endsWith(".json")) continue;
            String path = parts[2].substring(dir.length() + 1, parts[2].length() - ".json".length());
            ResourceLocation id = ResourceLocation.tryParse(parts[1] + ":" + path);
            if (id != null) out.putIfAbsent(id, name);
        }
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {
    }
}

// Stand-in for net.minecraft.server.level.ServerLevel (no registry here serves it); only what this project calls.
package net.minecraft.server.level;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.slf4j.Logger;

/** The server-side level; its RegistryAccess covers the built-in registries plus the data registries present. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final Logger LOGGER = LogUtils.getLogger();
    public final List<ParticleRecord> sentParticles = new ArrayList<>();
    /** The particles clients spawn from those sends, one record each, with its velocity in xDist, yDist, zDist. */
    public final List<ParticleRecord> shownParticles = new ArrayList<>();
    private final RandomSource clientRandom = RandomSource.create(0);

    public ServerLevel() { this(Level.OVERWORLD); }

    public ServerLevel(ResourceKey<Level> dimension) { this(dimension, createRegistryAccess()); }

    public ServerLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) { super(false, dimension, registryAccess); }

    /** Built-in registries plus the data registries (biomes, enchantments, damage types) that exist. */
    public static RegistryAccess createRegistryAccess() {
        List<Registry<?>> data = new ArrayList<>();
        if (MappedRegistry.lookupRegistry(Registries.ENCHANTMENT) == null) net.minecraft.resources.RegistryDataLoader.loadFromClasspath();
        data.add(biomeRegistry());
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.ENCHANTMENT, Registries.DAMAGE_TYPE)) {
            MappedRegistry<?> r = MappedRegistry.lookupRegistry(key);
            if (r != null) data.add(r);
        }
        applyBiomeModifiers(biomeRegistry());
        return RegistryAccess.withBuiltIns(data);
    }

    private static List<String> biomeModifierFiles;

    /** data/NS/neoforge/biome_modifier/*.json resource names on the classpath (directories and jars), scanned once. */
    private static synchronized List<String> biomeModifierFiles() {
        if (biomeModifierFiles != null) return biomeModifierFiles;
        java.util.TreeSet<String> out = new java.util.TreeSet<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            java.nio.file.Path root = java.nio.file.Paths.get(entry);
            List<String> names = new ArrayList<>();
            try {
                if (java.nio.file.Files.isDirectory(root.resolve("data"))) {
                    try (var walk = java.nio.file.Files.walk(root.resolve("data"))) {
                        walk.filter(java.nio.file.Files::isRegularFile).forEach(f -> names.add(root.relativize(f).toString().replace(java.io.File.separatorChar, '/')));
                    }
                } else if (java.nio.file.Files.isRegularFile(root) && entry.endsWith(".jar")) {
                    try (var jar = new java.util.jar.JarFile(root.toFile())) { jar.stream().forEach(e -> names.add(e.getName())); }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot scan " + root, e);
            }
            for (String n : names) {
                String[] parts = n.split("/", 3);
                if (parts.length == 3 && parts[0].equals("data") && parts[2].startsWith("neoforge/biome_modifier/") && n.endsWith(".json")) out.add(n);
            }
        }
        return biomeModifierFiles = List.copyOf(out);
    }

    /**
     * Decodes the data packs' biome modifiers whose serializer is registered and applies them to every biome
     * (NeoForge does this at server start); modifiers of unknown type are skipped.
     */
    private static void applyBiomeModifiers(Registry<Biome> biomes) {
        List<BiomeModifier> modifiers = new ArrayList<>();
        ClassLoader cl = ServerLevel.class.getClassLoader();
        for (String file : biomeModifierFiles()) {
            try (var in = cl.getResourceAsStream(file)) {
                if (in == null) continue;
                JsonObject json = JsonParser.parseReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                MapCodec<? extends BiomeModifier> codec = NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json.get("type").getAsString()));
                if (codec != null) modifiers.add(codec.decode(json));
            } catch (java.io.IOException | RuntimeException e) {
                LOGGER.warn("Skipping biome modifier {}: {}", file, e.toString());
            }
        }
        biomes.holders().forEach(h -> h.value().modifiableBiomeInfo().applyBiomeModifiers(h, modifiers));
    }

    private static Registry<Biome> biomeRegistry;

    /** One plain biome per key of Biomes (vanilla worldgen data is not read). */
    @SuppressWarnings("unchecked")
    private static synchronized Registry<Biome> biomeRegistry() {
        if (biomeRegistry != null) return biomeRegistry;
        MappedRegistry<Biome> reg = MappedRegistry.lookupRegistry(Registries.BIOME);
        if (reg == null) {
            reg = new MappedRegistry<>(Registries.BIOME);
            for (Field f : Biomes.class.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != ResourceKey.class) continue;
                try {
                    reg.register((ResourceKey<Biome>) f.get(null), new Biome(MobSpawnSettings.EMPTY));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            List<Holder<Biome>> overworld = new ArrayList<>(), nether = new ArrayList<>(), end = new ArrayList<>();
            for (Holder.Reference<Biome> h : reg.holders().toList()) {
                String path = h.key().location().getPath();
                if (h.is(Biomes.THE_VOID)) continue;
                if (List.of("nether_wastes", "warped_forest", "crimson_forest", "soul_sand_valley", "basalt_deltas").contains(path)) nether.add(h);
                else if (path.startsWith("end_") || path.equals("the_end") || path.equals("small_end_islands")) end.add(h);
                else overworld.add(h);
            }
            reg.bindTag(BiomeTags.IS_OVERWORLD, overworld);
            reg.bindTag(BiomeTags.IS_NETHER, nether);
            reg.bindTag(BiomeTags.IS_END, end);
        }
        return biomeRegistry = reg;
    }

    @Override public ServerLevel getLevel() { return this; }

    @SuppressWarnings("unchecked")
    @Override public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p && !p.isRemoved()) out.add(p);
        return out;
    }

    /** Records the particles a server would send to clients; returns how many players were in range (all, here). */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new ParticleRecord(type, x, y, z, count, xDist, yDist, zDist, speed));
        // As the game reads a send: count 0 is one particle whose velocity is the offsets times speed; a count
        // above 0 spreads that many around the point (gaussian times the offsets), each moving at a gaussian times speed.
        if (count == 0) shownParticles.add(new ParticleRecord(type, x, y, z, 1, xDist * speed, yDist * speed, zDist * speed, 0.0));
        for (int i = 0; i < count; i++)
            shownParticles.add(new ParticleRecord(type, x + clientRandom.nextGaussian() * xDist, y + clientRandom.nextGaussian() * yDist,
                    z + clientRandom.nextGaussian() * zDist, 1, clientRandom.nextGaussian() * speed, clientRandom.nextGaussian() * speed,
                    clientRandom.nextGaussian() * speed, 0.0));
        return players().size();
    }
}

// Stand-in for net.minecraft.server.level.ServerLevel (no registry here serves it); only what this project calls.
package net.minecraft.server.level;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** The server-side level; its RegistryAccess covers the built-in registries plus the data registries present. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    public final List<ParticleRecord> sentParticles = new ArrayList<>();

    public ServerLevel() { this(Level.OVERWORLD); }

    public ServerLevel(ResourceKey<Level> dimension) { this(dimension, createRegistryAccess()); }

    public ServerLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) { super(false, dimension, registryAccess); }

    /** Built-in registries plus the data registries (biomes, enchantments, damage types) that exist. */
    public static RegistryAccess createRegistryAccess() {
        List<Registry<?>> data = new ArrayList<>();
        data.add(biomeRegistry());
        for (ResourceKey<? extends Registry<?>> key : List.of(Registries.ENCHANTMENT, Registries.DAMAGE_TYPE)) {
            MappedRegistry<?> r = MappedRegistry.lookupRegistry(key);
            if (r != null) data.add(r);
        }
        return RegistryAccess.withBuiltIns(data);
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

    public List<ServerPlayer> getPlayers(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : players()) if (filter.test(p)) out.add(p);
        return out;
    }

    @Nullable public ServerPlayer getRandomPlayer() {
        List<ServerPlayer> l = players();
        return l.isEmpty() ? null : l.get(random.nextInt(l.size()));
    }

    public boolean addNewPlayer(ServerPlayer player) { return addFreshEntity(player); }

    public boolean tryAddFreshEntityWithPassengers(Entity entity) { return addFreshEntity(entity); }

    public void addFreshEntityWithPassengers(Entity entity) { addFreshEntity(entity); }

    public long getSeed() { return 0L; }

    /** Records the particles a server would send to clients; returns how many players were in range (all, here). */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new ParticleRecord(type, x, y, z, count, xDist, yDist, zDist, speed));
        return players().size();
    }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T type, boolean longDistance, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new ParticleRecord(type, x, y, z, count, xDist, yDist, zDist, speed));
        return true;
    }
}

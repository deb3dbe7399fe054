/*
 * Declares the mod's configuration spec: natural spawn settings per mob under mobSpawns.<key>, the
 * military threat raid options, and explosion settings per projectile under
 * projectileExplosions.<key>. Every entry is registered on one shared builder during static
 * initialization, in field order. SPEC is built from that builder only after all entries exist. On
 * config load and reload, any stored maxCount below minCount is raised to match. Callers read
 * plain snapshots through getMobSpawnSettings or the records' values methods rather than the raw
 * config handles.
 */
package net.nordenor.cci;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "create_cogs_invaders", bus = EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Shared builder that every helper pushes onto. It must be declared before the spawn fields
     * because static initializers run top to bottom and mobSpawn uses it immediately.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Arguments are the config key, default enabled, default weight, and min and max pack size;
     * this one defaults to weight 50 with packs of 1 to 2.
     */
    public static final MobSpawnConfig COG_EXPLORER =
            mobSpawn("cogExplorer", true, 50, 1, 2);

    public static final MobSpawnConfig EXPLORER_DRONE =
            mobSpawn("explorerDrone", true, 50, 1, 2);

    public static final MobSpawnConfig CARRIER_MINER =
            mobSpawn("carrierMiner", true, 75, 1, 2);

    public static final MobSpawnConfig COG_MINER =
            mobSpawn("cogMiner", true, 75, 1, 2);

    public static final MobSpawnConfig MINER_DRILLER =
            mobSpawn("minerDriller", true, 12, 1, 1);

    /**
     * Entries that default to disabled with weight 1 still get a full config section, so spawning
     * can be switched on from the config file.
     */
    public static final MobSpawnConfig ASSISTANT_DRONE =
            mobSpawn("assistant_drone", false, 1, 1, 1);

    public static final MobSpawnConfig COG_ASSEMBLER =
            mobSpawn("cogAssembler", true, 15, 1, 1);

public static final MobSpawnConfig COG_MECHANIST =
            mobSpawn("cogMechanist", true, 6, 1, 1);

    public static final MobSpawnConfig COG_SOLDIER =
            mobSpawn("cogSoldier", false, 1, 1, 1);

    public static final MobSpawnConfig COG_WARRIOR =
            mobSpawn("cogWarrior", false, 1, 1, 1);

    public static final MobSpawnConfig HUNTER_DRONE =
            mobSpawn("hunterDrone", false, 1, 1, 1);

    public static final MobSpawnConfig HEAVY_UNIT =
            mobSpawn("heavyUnit", false, 1, 1, 1);

    public static final MobSpawnConfig NETHER_EXPLORER =
            mobSpawn("netherExplorer", true, 8, 1, 1);

    public static final MobSpawnConfig NETHER_EXPLORER_DRONE =
            mobSpawn("netherExplorerDrone", true, 8, 1, 1);

    public static final MobSpawnConfig NETHER_CARRIER =
            mobSpawn("netherCarrier", true, 8, 1, 1);

    public static final MobSpawnConfig NETHER_DRILLER =
            mobSpawn("netherDriller", true, 3, 1, 1);

    public static final MobSpawnConfig NETHER_MINER =
            mobSpawn("netherMiner", true, 6, 1, 1);

        /**
         * Assigned in the static block below, which runs after the spawn fields above and before
         * SPEC is built.
         */
        public static final ModConfigSpec.BooleanValue ENABLE_MILITARY_THREAT;

        public static final ModConfigSpec.IntValue MILITARY_THREAT_WORKER_KILLS_REQUIRED;

        public static final ModConfigSpec.IntValue MILITARY_THREAT_DURATION_MINUTES;

        public static final ProjectileExplosionConfig MORTAR_BALL_EXPLOSION;
        public static final ProjectileExplosionConfig CANNON_BALL_EXPLOSION;

        static {
            // Groups the three raid options under the militaryThreat section; the matching pop
            // keeps later entries from nesting inside it.
            BUILDER.push("militaryThreat");

            ENABLE_MILITARY_THREAT = BUILDER
                    .comment("Enable the Military Threat raid system.")
                    .define("enabled", true);

            MILITARY_THREAT_WORKER_KILLS_REQUIRED = BUILDER
                    .comment("Amount of worker Cogs the player must kill to trigger Military Threat.")
                    .defineInRange("workerKillsRequired", 50, 1, 300);

            MILITARY_THREAT_DURATION_MINUTES = BUILDER
                    .comment("Duration of the Military Threat effect in minutes.")
                    .defineInRange("durationMinutes", 20, 1, 120);

            BUILDER.pop();

            // Defaults leave terrain untouched, use radius 1.2 for the mortar ball and 2.4 for the
            // cannon ball, and explode with zero delay after impact.
            MORTAR_BALL_EXPLOSION = projectileExplosion(
                    "mortarBall",
                    "Explosion settings for the Mortar Ball projectile. Currently fired by the Cog Soldier; it may also be used by other weapons or entities in the future.",
                    false,
                    1.2D,
                    0
            );

            CANNON_BALL_EXPLOSION = projectileExplosion(
                    "cannonBall",
                    "Explosion settings for the Cannon Ball projectile. Currently fired by the Heavy Unit; it may also be used by other weapons or entities in the future.",
                    false,
                    2.4D,
                    0
            );
        }

        /**
         * Built last so it contains every entry defined by the fields and the static block;
         * anything defined after this line would be missing from the spec.
         */
        public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Defines one projectile section at projectileExplosions.<key>, with the description attached
     * to the key section, and returns handles to its three values. Radius is limited to 0 to 16
     * and delay to 0 to 100 ticks.
     */
    private static ProjectileExplosionConfig projectileExplosion(
            String key,
            String description,
            boolean blockDamage,
            double explosionRadius,
            int delayTicks
    ) {
        BUILDER.push("projectileExplosions");
        BUILDER.comment(description).push(key);

        ModConfigSpec.BooleanValue blockDamageValue = BUILDER
                .comment("Allow this projectile's vanilla explosion to damage terrain. This still requires the mobGriefing gamerule to be true because the explosion uses MOB interaction.")
                .define("blockDamage", blockDamage);

        ModConfigSpec.DoubleValue explosionRadiusValue = BUILDER
                .comment("Vanilla explosion radius/power used by this projectile. Higher values increase entity damage, knockback and terrain destruction.")
                .defineInRange("explosionRadius", explosionRadius, 0.0D, 16.0D);

        ModConfigSpec.IntValue delayTicksValue = BUILDER
                .comment("Ticks between projectile impact and explosion. 20 ticks = 1 second.")
                .defineInRange("impactExplosionDelayTicks", delayTicks, 0, 100);

        // Pops both the key level and the projectileExplosions level so the next definition starts
        // at the root again.
        BUILDER.pop(2);

        return new ProjectileExplosionConfig(blockDamageValue, explosionRadiusValue, delayTicksValue);
    }

    /**
     * Defines mobSpawns.<key> with enabled, weight, minCount and maxCount. Weight may be 0, which
     * shouldSpawn treats as off, while both counts start at 1. The two counts are range-checked
     * separately, so a min greater than max can still be stored; sanitize corrects it later.
     */
    private static MobSpawnConfig mobSpawn(
            String key,
            boolean enabled,
            int weight,
            int minCount,
            int maxCount
    ) {
        BUILDER.push("mobSpawns").push(key);

        ModConfigSpec.BooleanValue enabledValue = BUILDER
                .comment("Enable natural spawning for this mob.")
                .define("enabled", enabled);

        ModConfigSpec.IntValue weightValue = BUILDER
                .comment("Spawn weight used during natural mob generation.")
                .defineInRange("weight", weight, 0, Integer.MAX_VALUE);

        ModConfigSpec.IntValue minCountValue = BUILDER
                .comment("Minimum amount of mobs per spawn pack.")
                .defineInRange("minCount", minCount, 1, Integer.MAX_VALUE);

        ModConfigSpec.IntValue maxCountValue = BUILDER
                .comment("Maximum amount of mobs per spawn pack.")
                .defineInRange("maxCount", maxCount, 1, Integer.MAX_VALUE);

        // Returning to the root matters because the next field's mobSpawn pushes mobSpawns again.
        BUILDER.pop(2);

        return new MobSpawnConfig(enabledValue, weightValue, minCountValue, maxCountValue);
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent.Loading event) {
        sanitizeAllMobSpawnConfigs();
    }

    @SubscribeEvent
    static void onReload(final ModConfigEvent.Reloading event) {
        sanitizeAllMobSpawnConfigs();
    }

    /**
     * Calls sanitize once for each of the 17 spawn entries. A new MobSpawnConfig field needs a
     * line here and a case in getMobSpawnSettings.
     */
    private static void sanitizeAllMobSpawnConfigs() {
        sanitize(COG_EXPLORER);
        sanitize(EXPLORER_DRONE);
        sanitize(CARRIER_MINER);
        sanitize(COG_MINER);
        sanitize(MINER_DRILLER);
        sanitize(ASSISTANT_DRONE);
        sanitize(COG_ASSEMBLER);
        sanitize(COG_MECHANIST);
        sanitize(COG_WARRIOR);
        sanitize(COG_SOLDIER);
        sanitize(HUNTER_DRONE);
        sanitize(HEAVY_UNIT);
        sanitize(NETHER_EXPLORER);
        sanitize(NETHER_EXPLORER_DRONE);
        sanitize(NETHER_CARRIER);
        sanitize(NETHER_DRILLER);
        sanitize(NETHER_MINER);
    }

    /**
     * Raises maxCount to minCount when it is smaller and writes the result back to the config: min
     * 3 with max 2 becomes 3 and 3. Equal or larger values are left alone.
     */
    private static void sanitize(MobSpawnConfig config) {
        if (config.maxCount().get() < config.minCount().get()) {
            config.maxCount().set(config.minCount().get());
        }
    }

    /**
     * Maps snake_case lookup keys, which are separate from the config path names, to a fresh
     * snapshot of that mob's values. Any unlisted key throws IllegalArgumentException instead of
     * returning defaults.
     */
    public static MobSpawnSettingsData getMobSpawnSettings(String key) {
    return switch (key) {
        case "cog_explorer" -> COG_EXPLORER.values();
        case "explorer_drone" -> EXPLORER_DRONE.values();
        case "carrier_miner" -> CARRIER_MINER.values();
        case "cog_miner" -> COG_MINER.values();
        case "miner_driller" -> MINER_DRILLER.values();
        case "assistant_drone" -> ASSISTANT_DRONE.values();
        case "cog_assembler" -> COG_ASSEMBLER.values();
        case "cog_mechanist" -> COG_MECHANIST.values();
        case "cog_warrior" -> COG_WARRIOR.values();
        case "cog_soldier" -> COG_SOLDIER.values();
        case "hunter_drone" -> HUNTER_DRONE.values();
        case "heavy_unit" -> HEAVY_UNIT.values();
        case "nether_explorer" -> NETHER_EXPLORER.values();
        case "nether_explorer_drone" -> NETHER_EXPLORER_DRONE.values();
        case "nether_carrier" -> NETHER_CARRIER.values();
        case "nether_driller" -> NETHER_DRILLER.values();
        case "nether_miner" -> NETHER_MINER.values();
        default -> throw new IllegalArgumentException("Unknown mob spawn config key: " + key);
    };
}

    public record MobSpawnConfig(
            ModConfigSpec.BooleanValue enabled,
            ModConfigSpec.IntValue weight,
            ModConfigSpec.IntValue minCount,
            ModConfigSpec.IntValue maxCount
    ) {
        /**
         * Reads the current values at call time and also clamps max up to min, so a snapshot taken
         * before sanitize runs still has minCount <= maxCount; min 4 with max 2 gives 4 and 4.
         */
        public MobSpawnSettingsData values() {
            int min = minCount.get();
            int max = Math.max(min, maxCount.get());

            return new MobSpawnSettingsData(
                    enabled.get(),
                    weight.get(),
                    min,
                    max
            );
        }
    }

    public record MobSpawnSettingsData(boolean enabled, int weight, int minCount, int maxCount) {
        /**
         * True only when enabled and the weight is positive, so a weight of 0 disables spawning
         * even when enabled is set.
         */
        public boolean shouldSpawn() {
            return enabled && weight > 0;
        }
    }

    public record ProjectileExplosionConfig(
            ModConfigSpec.BooleanValue blockDamage,
            ModConfigSpec.DoubleValue explosionRadius,
            ModConfigSpec.IntValue impactExplosionDelayTicks
    ) {
        /**
         * Snapshots the current values, narrowing the double radius to float.
         */
        public ProjectileExplosionSettingsData values() {
            return new ProjectileExplosionSettingsData(
                    blockDamage.get(),
                    explosionRadius.get().floatValue(),
                    impactExplosionDelayTicks.get()
            );
        }
    }

    public record ProjectileExplosionSettingsData(
            boolean blockDamage,
            float explosionRadius,
            int impactExplosionDelayTicks
    ) {
    }
}

/*
 * Base class for the entity tests. It starts the mod once before a subclass's tests run. Its
 * static helpers build a level with a square floor, spawn a mob or a player at exact coordinates,
 * and advance a level by a given number of ticks. Each helper works only on the ServerLevel passed
 * to it, so each test owns the levels it creates.
 */
package net.nordenor.cci.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLauncher;

/** Shared setup for the mob tests: a started mod, a floored level, spawned mobs, ticking. */
abstract class Cogs {
    /**
     * JUnit runs this static method once per test class, before any of that class's tests.
     */
    @org.junit.jupiter.api.BeforeAll
    static void start() {
        StandInLauncher.start(false);
    }

    /** A fresh level of the dimension with a 21×21 floor of the block under y. */
    static ServerLevel level(net.minecraft.resources.ResourceKey<Level> dim, Block floor, int y) {
        ServerLevel level = new ServerLevel(dim);
        // Loops x and z from -10 to 10 inclusive, which is 21 blocks on each side, centred on the
        // origin.
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++) level.setBlockAndUpdate(new BlockPos(x, y - 1, z), floor.defaultBlockState());
        return level;
    }

    /**
     * The default level is stone with its floor at y 63, so mobs stand at y 64.
     */
    static ServerLevel level() { return level(Level.OVERWORLD, Blocks.STONE, 64); }

    static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double y, double z) {
        // spawn takes a block position. For example, 0.5, 64, 0.5 becomes block (0, 64, 0), and
        // setPos below then restores the exact coordinates.
        T e = type.spawn(level, BlockPos.containing(x, y, z), MobSpawnType.SPAWN_EGG);
        e.setPos(x, y, z);
        return e;
    }

    static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(level);
        p.setPos(x, y, z);
        level.addFreshEntity(p);
        return p;
    }

    static void tick(ServerLevel level, int n) {
        // Each level.tick call is one tick, so n counts ticks.
        for (int i = 0; i < n; i++) level.tick();
    }
}

/*
 * Spawns each drone type over a wide stone floor and ticks it, judging the flight from position
 * alone. The drone must rise above y 65, never touch the ground after that, and drift more than 3
 * blocks horizontally from the origin. An Electroshock effect must then bring it back down. The
 * second test builds a DroneRandomFlyGoal directly and reads the height that start() passes to the
 * move control.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.nordenor.cci.entity.ai.DroneRandomFlyGoal;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** Drones hover above the ground and wander (DroneMoveControl, DroneRandomFlyGoal). */
class DroneFlightTest extends Cogs {
    @Test
    void idleDronesTakeOffWanderAndFallWhenShocked() {
        for (EntityType<? extends Mob> type : List.of(ModEntities.EXPLORER_DRONE.get(), ModEntities.NETHER_EXPLORER_DRONE.get(),
                ModEntities.HUNTER_DRONE.get(), ModEntities.ASSISTANT_DRONE.get())) {
            ServerLevel level = level();
            // Widens the floor to 81×81 at y 63, well beyond Cogs.level's 21×21, so a wandering
            // drone keeps ground beneath it.
            for (BlockPos p : BlockPos.betweenClosed(-40, 63, -40, 40, 63, 40)) level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
            Mob drone = spawn(level, type, 0.5, 64, 0.5);
            double moved = 0;
            boolean airborne = false, landed = false;
            for (int t = 0; t < 300; t++) {
                tick(level, 1);
                // horizontalDistance measures the distance from the x = 0, z = 0 axis. The drone
                // starts about 0.71 from it, at (0.5, 0.5).
                moved = Math.max(moved, drone.position().horizontalDistance());
                // landed uses airborne from earlier ticks, so only ground contact after the drone
                // has first risen above y 65 counts.
                landed |= airborne && drone.onGround();
                airborne |= drone.getY() > 65.0;
            }
            assertTrue(airborne && !landed, type + " took off and stayed up");
            assertTrue(moved > 3.0, type + " wanders");
            // Lifted to y 68 and shocked for 100 ticks. After 40 ticks it must be below 64.1,
            // within 0.1 of the floor's top.
            drone.setPos(0.5, 68, 0.5);
            drone.addEffect(new MobEffectInstance(ModEffects.ELECTROSHOCK, 100));
            tick(level, 40);
            assertTrue(drone.getY() < 64.1, type + " falls when shocked");
        }
    }

    @Test
    void wanderHeightIsMeasuredOverTheColumnBelowTheDrone() {
        ServerLevel level = level(Level.OVERWORLD, Blocks.STONE, 50);
        for (int y = 50; y < 56; y++) level.setBlockAndUpdate(new BlockPos(-1, y, -1), Blocks.STONE.defaultBlockState()); // ground 56 under x,z in (-1, 0)
        Mob drone = spawn(level, ModEntities.EXPLORER_DRONE.get(), -0.5, 60, -0.5);
        DroneRandomFlyGoal goal = new DroneRandomFlyGoal(drone, 1.0, 1, 0, 0, 1.0, 2.0);
        assertTrue(goal.canUse());
        goal.start();
        // over ground 56 with clearance 1 the height range is 57..59; the column at (0, 0) has no ground within reach
        assertEquals(59.0, drone.getMoveControl().getWantedY(), 1.0E-6);
    }
}

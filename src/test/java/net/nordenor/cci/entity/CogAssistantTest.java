/*
 * Drives one fight between a player and a cog mechanist to check when the mechanist calls an
 * assistant drone and what the drone does after that. The steps depend on each other: the
 * half-health call, then the theft, the flight, the timed drop, a drop on death, and a final check
 * that no second drone comes. drops and the drones supplier look for item entities and drones in
 * one large box around the origin.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.nordenor.cci.entity.mob.CogMechanistEntity;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** The assistant drone's item theft, and the cog mechanist calling it. */
class CogAssistantTest extends Cogs {
    private static List<ItemEntity> drops(ServerLevel level) {
        // Covers every item entity within a 999 by 400 by 999 box centred at the origin. The order
        // of this list is what the later get(0) and get(1) rely on.
        return level.getEntitiesOfClass(ItemEntity.class, AABB.ofSize(Vec3.ZERO, 999, 400, 999), e -> true);
    }

    @Test
    void mechanistCallsOneDroneAtHalfHealthWhichStealsFleesAndDropsItsLoot() {
        ServerLevel level = level();
        CogMechanistEntity mechanist = spawn(level, ModEntities.COG_MECHANIST.get(), 0, 64, 0);
        ServerPlayer player = player(level, 0, 64, 6);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 3));
        player.getAttribute(Attributes.KNOCKBACK_RESISTANCE).setBaseValue(1.0D); // stays on the floor
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000.0D); // outlives the mechanist's blows
        player.setHealth(1000.0F);
        Supplier<List<AssistantDroneEntity>> drones = () -> level.getEntitiesOfClass(AssistantDroneEntity.class, AABB.ofSize(Vec3.ZERO, 999, 400, 999), e -> true);
        mechanist.hurt(level.damageSources().playerAttack(player), 19.0F); // 21 of 40 left
        // Sixty ticks at 21 health must pass with no drone appearing.
        tick(level, 60);
        assertTrue(drones.get().isEmpty(), "above half health");
        // One more point leaves exactly 20, half of 40, which must be enough to call the drone.
        mechanist.hurt(level.damageSources().playerAttack(player), 1.0F);
        // Polls for up to 100 ticks and stops on the first tick a drone exists.
        for (int t = 0; t < 100 && drones.get().isEmpty(); t++) tick(level, 1);
        AssistantDroneEntity drone = drones.get().get(0);
        assertEquals(player, drone.getTarget(), "the drone joins the fight");
        mechanist.setNoAi(true); // keeps the player alive

        // Polls until the drone holds an item; the stack in hand goes from 3 to 2.
        for (int t = 0; t < 100 && !drone.hasStolenItem(); t++) tick(level, 1);
        assertEquals(2, player.getMainHandItem().getCount(), "one item stolen");
        // The distance at the moment of theft is the baseline; after 60 ticks it must exceed it by
        // more than 4 blocks.
        double before = drone.distanceTo(player);
        tick(level, 60);
        assertTrue(drone.distanceTo(player) > before + 4, "flees with the item");
        // That makes 60 + 178 = 238 ticks after the theft, two short of the 240 at which the item
        // must fall.
        tick(level, 240 - 60 - 2);
        assertTrue(drone.hasStolenItem() && drops(level).isEmpty(), "kept until tick 240");
        tick(level, 2);
        assertEquals(Items.DIAMOND, drops(level).get(0).getItem().getItem(), "dropped after 240 ticks");
        // A fresh iron ingot replaces the drone's item so the death drop can be told apart from
        // the dropped diamond at index 0.
        drone.setStolenItem(new ItemStack(Items.IRON_INGOT));
        drone.hurt(level.damageSources().playerAttack(player), 100.0F);
        assertEquals(Items.IRON_INGOT, drops(level).get(1).getItem().getItem(), "dropped on death");

        // With AI back and more damage taken, 60 ticks must pass without a new drone, since the
        // call happens once per mechanist.
        mechanist.setNoAi(false);
        mechanist.hurt(level.damageSources().playerAttack(player), 5.0F);
        tick(level, 60);
        assertTrue(drones.get().isEmpty(), "no second drone: once in its life");
    }
}

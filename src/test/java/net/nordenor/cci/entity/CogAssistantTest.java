package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.nordenor.cci.entity.mob.CogMechanistEntity;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** The assistant drone's item theft, and the cog mechanist calling it. */
class CogAssistantTest extends Cogs {
    private static List<ItemEntity> drops(ServerLevel level) {
        return level.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(-50, 0, -50, 50, 200, 50), e -> true);
    }

    @Test
    void droneStealsOneItemFleesAndDropsItAfter240Ticks() {
        ServerLevel level = level();
        ServerPlayer player = player(level, 0, 64, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 3));
        AssistantDroneEntity drone = spawn(level, ModEntities.ASSISTANT_DRONE.get(), 0, 66, 4);
        drone.setTarget(player);
        int t = 0;
        while (!drone.hasStolenItem() && t++ < 100) tick(level, 1);
        assertEquals(2, player.getMainHandItem().getCount());
        assertTrue(ItemStack.matches(new ItemStack(Items.DIAMOND), drone.getStolenItem()));
        double before = drone.distanceTo(player);
        tick(level, 60);
        assertTrue(drone.distanceTo(player) > before + 4, "flees with the item");
        tick(level, 239 - 60 - 1);
        assertTrue(drone.hasStolenItem() && drops(level).isEmpty(), "kept until tick 240");
        tick(level, 2);
        assertFalse(drone.hasStolenItem());
        assertEquals(Items.DIAMOND, drops(level).get(0).getItem().getItem());
    }

    @Test
    void droneDropsTheItemOnDeath() {
        ServerLevel level = level();
        AssistantDroneEntity drone = spawn(level, ModEntities.ASSISTANT_DRONE.get(), 0, 66, 0);
        drone.setStolenItem(new ItemStack(Items.IRON_INGOT));
        drone.hurt(level.damageSources().mobAttack(player(level, 0, 64, 2)), 100.0F);
        assertEquals(Items.IRON_INGOT, drops(level).get(0).getItem().getItem());
    }

    @Test
    void mechanistCallsOneAssistantAtHalfHealthOnce() {
        ServerLevel level = level();
        CogMechanistEntity mechanist = spawn(level, ModEntities.COG_MECHANIST.get(), 0, 64, 0);
        ServerPlayer player = player(level, 0, 64, 6);
        java.util.function.Supplier<List<AssistantDroneEntity>> drones =
                () -> level.getEntitiesOfClass(AssistantDroneEntity.class, mechanist.getBoundingBox().inflate(40), e -> true);
        mechanist.hurt(level.damageSources().playerAttack(player), 19.0F); // 21 of 40 left
        tick(level, 60);
        assertTrue(drones.get().isEmpty(), "above half health");
        mechanist.hurt(level.damageSources().playerAttack(player), 1.0F);
        for (int t = 0; t < 40 && drones.get().isEmpty(); t++) tick(level, 1);
        assertEquals(player, drones.get().get(0).getTarget(), "the drone joins the fight");
        mechanist.hurt(level.damageSources().playerAttack(player), 5.0F);
        tick(level, 60);
        assertEquals(1, drones.get().size(), "once in its life");
    }
}

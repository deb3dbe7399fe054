/*
 * Tests timed melee cogs through the TimedMeleeAttacker contract: swings start once there is a
 * target, land on a fixed tick, spin attacks reach a radius, hits stun at a per-mob rate, and some
 * hits disable a blocking shield. untilSwing is the shared starting point, so each delay is
 * counted from the tick isAttacking first turns true.
 */
package net.nordenor.cci.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.nordenor.cci.entity.ai.TimedMeleeAttacker;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEntities;
import org.junit.jupiter.api.Test;

/** Melee cogs: timed hits, area spins, their effects and shield disabling. */
class CogMeleeTest extends Cogs {
    /** Sets the target and ticks until the mob starts its swing (at most 100 ticks). */
    private static void untilSwing(ServerLevel level, Mob mob, ServerPlayer target) {
        mob.setTarget(target);
        // The cast fails for a mob that does not implement TimedMeleeAttacker; the loop stops on
        // the first attacking tick.
        for (int t = 0; t < 100 && !((TimedMeleeAttacker) mob).isAttacking(); t++) tick(level, 1);
        assertTrue(((TimedMeleeAttacker) mob).isAttacking(), mob + " never swung");
    }

    @Test
    void timedHitLandsOnItsHitTickWithItsEffect() {
        // Ticks from swing start to damage. For example, the cog miner swings, 12 ticks pass with
        // the player at 20, and the 13th tick deals the damage.
        Map<EntityType<? extends Mob>, Integer> hitTicks = Map.of(ModEntities.COG_MINER.get(), 13, ModEntities.MINER_DRILLER.get(), 10,
                ModEntities.NETHER_MINER.get(), 9, ModEntities.NETHER_DRILLER.get(), 8, ModEntities.COG_WARRIOR.get(), 4,
                ModEntities.EXPLORER_DRONE.get(), 5);
        hitTicks.forEach((type, hitTick) -> {
            ServerLevel level = level();
            Mob mob = spawn(level, type, 0, 64, 0);
            mob.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_SWORD)); // the warrior's shocking sword
            // The player stands 1.2 blocks away on z.
            ServerPlayer player = player(level, 0, 64, 1.2);
            untilSwing(level, mob, player);
            tick(level, hitTick - 1);
            assertEquals(20.0F, player.getHealth(), type + " hit early");
            tick(level, 1);
            // Health lost must equal the mob's current ATTACK_DAMAGE value, to within 1e-4.
            assertEquals(20.0F - mob.getAttributeValue(Attributes.ATTACK_DAMAGE), player.getHealth(), 1.0E-4, type.toString());
            // Only the warrior and the explorer drone shock on hit.
            boolean shocks = type == ModEntities.COG_WARRIOR.get() || type == ModEntities.EXPLORER_DRONE.get();
            assertEquals(shocks, player.hasEffect(ModEffects.ELECTROSHOCK), type + " electroshock");
        });
    }

    @Test
    void spinsHitEveryoneInTheirRadius() {
        for (EntityType<? extends Mob> type : List.of(ModEntities.COG_EXPLORER.get(), ModEntities.COG_ASSEMBLER.get(), ModEntities.COG_MECHANIST.get())) {
            ServerLevel level = level();
            Mob mob = spawn(level, type, 0, 64, 0);
            ServerPlayer player = player(level, 0, 64, 1.2);
            // One victim stands 2 blocks away on -x and one 7 away; the spin must reach the first
            // and not the second.
            ServerPlayer near = player(level, -2.0, 64, 0), far = player(level, -7, 64, 0);
            mob.setTarget(player);
            // Forty-five ticks from setting the target must include a whole spin for each of the
            // three types.
            tick(level, 45);
            for (LivingEntity victim : List.of(player, near)) assertTrue(victim.getHealth() < 20.0F, type + " missed " + victim);
            assertEquals(20.0F, far.getHealth(), type + " hit beyond its radius");
            // Only the explorer's spin shocks those it hits.
            assertEquals(type == ModEntities.COG_EXPLORER.get(), near.hasEffect(ModEffects.ELECTROSHOCK), type + " electroshock");
        }
    }

    @Test
    void hitsStunByEachMobsChanceAndDrillersDisableABlockingShield() {
        // Stun chance per hit, checked over 1000 direct calls to onSuccessfulMeleeHit.
        Map<EntityType<? extends Mob>, Double> chances = Map.of(ModEntities.COG_MINER.get(), 0.20, ModEntities.MINER_DRILLER.get(), 0.30,
                ModEntities.NETHER_MINER.get(), 0.25, ModEntities.NETHER_DRILLER.get(), 0.40, ModEntities.COG_MECHANIST.get(), 0.25);
        chances.forEach((type, chance) -> {
            ServerLevel level = level();
            TimedMeleeAttacker mob = (TimedMeleeAttacker) spawn(level, type, 0, 64, 0);
            Villager villager = spawn(level, EntityType.VILLAGER, 3, 64, 0);
            int stunned = 0;
            for (int i = 0; i < 1000; i++) {
                // Effects are cleared before each call so each trial counts one fresh roll.
                villager.removeAllEffects();
                mob.onSuccessfulMeleeHit(villager);
                if (villager.hasEffect(ModEffects.STUNNED)) stunned++;
            }
            // With a tolerance of 0.06, a chance of 0.20 passes with anywhere from 140 to 260
            // stuns out of 1000.
            assertEquals(chance, stunned / 1000.0, 0.06, type.toString());
        });
        for (EntityType<? extends Mob> type : List.of(ModEntities.MINER_DRILLER.get(), ModEntities.NETHER_DRILLER.get(), ModEntities.COG_WARRIOR.get())) {
            ServerLevel level = level();
            ServerPlayer player = player(level, 0, 64, 0);
            player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
            // The shield is raised before the mob exists, so it is already blocking when the swing
            // starts.
            player.startUsingItem(InteractionHand.OFF_HAND);
            tick(level, 5); // a shield blocks from its fifth tick of use
            Mob mob = spawn(level, type, 0, 64, 1.2);
            untilSwing(level, mob, player);
            // Twenty-five ticks after the swing starts is past each of the three types' hit ticks.
            tick(level, 25);
            boolean disables = type != ModEntities.COG_WARRIOR.get(); // the warrior's attack config does not ask for it
            // A disabled shield is on cooldown and no longer blocking, while the warrior's hit
            // leaves it up; no damage gets through either way.
            assertEquals(disables, player.getCooldowns().isOnCooldown(Items.SHIELD), type.toString());
            assertEquals(!disables, player.isBlocking(), type.toString());
            assertEquals(20.0F, player.getHealth(), type + " hit through the shield");
        }
    }
}

/*
 * Uses the healing pulse, the repair pulse and the dial through Item.use on a fresh level and
 * player from Gear. After each click it checks health, durability, experience levels and the held
 * item. The use helper clears the item's cooldown before every call, so any refusal seen through
 * it comes from the item's own rules and not from the cooldown the previous use set. The dial test
 * calls Item.use directly and so does run into cooldowns.
 */
package net.nordenor.cci.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.nordenor.cci.registry.ModEnchantments;
import net.nordenor.cci.registry.ModItems;
import org.junit.jupiter.api.Test;

/** The healing and repair pulses and the dial, used as a player would. */
class PulseAndDialTest {
    private final ServerLevel level = Gear.level();
    private final ServerPlayer player = Gear.player(level);

    private InteractionResult use(ItemStack stack) {
        // Clears the cooldown the previous use started. Without this, the second use in a test
        // would be refused whatever the item's rules.
        player.getCooldowns().removeCooldown(stack.getItem());
        return Gear.use(player, stack).getResult();
    }

    @Test
    void healingPulseHealsTheHurtUserElseTheCreatureLookedAtForOneLevel() {
        ItemStack pulse = new ItemStack(ModItems.HEALING_PULSE.get());
        // Two levels to spend and 10 of 20 health, so the player is hurt and becomes the target.
        player.experienceLevel = 2;
        player.setHealth(10);
        assertEquals(InteractionResult.CONSUME, use(pulse));
        // 10 → 14: the plain pulse heals 4, costs one level (2 → 1) and one durability, and starts
        // a cooldown.
        assertEquals(14, player.getHealth());
        assertEquals(1, player.experienceLevel);
        assertEquals(1, pulse.getDamageValue());
        assertTrue(player.getCooldowns().isOnCooldown(pulse.getItem()));

        // At full health the villager 4 blocks ahead is healed, Healing Boost adding 2 a level, capped at what it misses.
        player.setHealth(20);
        // At z -3.5 the villager is 4 blocks north of the player at z 0.5, straight along the line
        // of sight.
        Villager villager = Gear.mob(level, EntityType.VILLAGER, 0.5, -3.5);
        villager.setHealth(5);
        ItemStack boosted = Gear.stack(level, ModItems.HEALING_PULSE.get(), ModEnchantments.HEALING_BOOST, 2);
        assertEquals(InteractionResult.CONSUME, use(boosted));
        // 5 → 13 is 8 healed: the plain 4 plus 2 for each of the two Healing Boost levels. That is
        // less than the 15 the villager is missing from its 20.
        assertEquals(13, villager.getHealth());
        assertEquals(0, player.experienceLevel);
        // Refused with no XP, and with nothing hurt in reach (a villager 7 blocks ahead).
        assertEquals(InteractionResult.FAIL, use(pulse));
        // The first refusal: with no XP, the villager is left untouched.
        assertEquals(13, villager.getHealth());
        player.experienceLevel = 1;
        // Moved to z -6.5, 7 blocks ahead. The player has one level again, so only the distance
        // makes this use fail.
        villager.moveTo(0.5, 64, -6.5, 0, 0);
        assertEquals(InteractionResult.FAIL, use(pulse));
        assertEquals(13, villager.getHealth());
        // A refused use keeps the level.
        assertEquals(1, player.experienceLevel);
    }

    @Test
    void repairPulseRepairsTheOtherHandForOneLevel() {
        ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
        // Damage 200, which drops to 120 after one use with Restoration 2.
        pick.setDamageValue(200);
        player.setItemInHand(InteractionHand.OFF_HAND, pick);
        player.experienceLevel = 1;
        ItemStack pulse = Gear.stack(level, ModItems.REPAIR_PULSE.get(), ModEnchantments.RESTORATION, 2);
        assertEquals(InteractionResult.CONSUME, use(pulse));
        assertEquals(120, pick.getDamageValue()); // 50 + 15 a Restoration level
        assertEquals(0, player.experienceLevel);
        assertEquals(1, pulse.getDamageValue());

        assertEquals(InteractionResult.FAIL, use(pulse)); // no XP
        assertEquals(120, pick.getDamageValue());
        player.experienceLevel = 1;
        pick.setDamageValue(0);
        assertEquals(InteractionResult.FAIL, use(pulse)); // nothing to repair
        // An empty off hand also gives nothing to repair.
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        assertEquals(InteractionResult.FAIL, use(pulse));
        // The three refusals spent nothing: the one level given back before them is still there.
        assertEquals(1, player.experienceLevel);
    }

    @Test
    void dialCyclesForwardAndBackwardKeepingTheCount() {
        Item dial = ModItems.DIAL.get(), healing = ModItems.DIAL_HEALING.get(), repair = ModItems.DIAL_REPAIR.get();
        // A count of 3 shows that each swap keeps the whole stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(dial, 3));
        for (Item expected : new Item[] {healing, repair, dial}) {
            // Five ticks between uses are enough for the previous dial's cooldown to end, since
            // each step below succeeds.
            Gear.tick(level, 5);
            // Item.use is called directly here, without clearing cooldowns, so the dial's own
            // cooldown applies.
            player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
            assertSame(expected, player.getMainHandItem().getItem());
            assertEquals(3, player.getMainHandItem().getCount());
        }
        // Straight away again: both dials are still cooling down.
        player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
        // Straight after the cycle ends the use does nothing, so the held item is still the plain
        // dial.
        assertSame(dial, player.getMainHandItem().getItem());
        // Sneaking reverses the cycle: dial → repair → healing → dial.
        player.setShiftKeyDown(true);
        for (Item expected : new Item[] {repair, healing, dial}) {
            Gear.tick(level, 5);
            player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
            assertSame(expected, player.getMainHandItem().getItem());
        }
    }
}

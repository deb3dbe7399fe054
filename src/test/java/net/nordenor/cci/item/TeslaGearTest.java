/*
 * Drives the tesla cannon, the tesla shield and the battery as a player would. Right clicks go
 * through Gear.use, ticks advance projectiles and the shield's drain, player.hurt delivers
 * incoming attacks, and BatteryItem.overrideStackedOnOther stands for inventory clicks. Energy and
 * firing ticks are read and set through static accessors on the item classes. The last test shows
 * that both survive an ItemStack save and parse. The Electroshock duration, read by shock, shows
 * whether a charge or the shield struck a mob.
 */
package net.nordenor.cci.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.nordenor.cci.entity.projectile.ElectricChargeEntity;
import net.nordenor.cci.registry.ModEffects;
import net.nordenor.cci.registry.ModEnchantments;
import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModItems;
import org.junit.jupiter.api.Test;

/** The tesla cannon, the tesla shield and the battery, used as a player would. */
class TeslaGearTest {
    private final ServerLevel level = Gear.level();
    private final ServerPlayer player = Gear.player(level);

    /**
     * A fresh cannon holding the given energy. 20 is the full amount these tests expect.
     */
    private ItemStack cannon(int energy) {
        ItemStack cannon = new ItemStack(ModItems.TESLA_CANNON.get());
        TeslaCannonItem.setEnergy(cannon, energy);
        return cannon;
    }

    private List<ElectricChargeEntity> charges() {
        // Every electric charge now in the level. Callers read index 0 right after a single shot.
        return level.getAllEntities().stream().filter(e -> e instanceof ElectricChargeEntity).map(e -> (ElectricChargeEntity) e).toList();
    }

    private static int shock(LivingEntity mob) {
        var effect = mob.getEffect(ModEffects.ELECTROSHOCK);
        // Returns 0 when there is no effect, otherwise the remaining ticks, so callers can compare
        // without a null check.
        return effect == null ? 0 : effect.getDuration();
    }

    @Test
    void cannonFiresAChargeThatShocksWhatItHits() {
        // x 0.9 puts the villager on the charge's path, 5 blocks north of the player.
        Villager villager = Gear.mob(level, EntityType.VILLAGER, 0.9, -5);
        ItemStack cannon = cannon(20);
        assertEquals(InteractionResult.CONSUME, Gear.use(player, cannon).getResult());
        // A shot costs one energy (20 → 19) and one durability, sets 10 firing ticks and starts a
        // cooldown.
        assertEquals(19, TeslaCannonItem.getEnergy(cannon));
        assertEquals(1, cannon.getDamageValue());
        assertEquals(10, TeslaCannonItem.getFiringTicks(cannon));
        assertTrue(player.getCooldowns().isOnCooldown(cannon.getItem()));
        // 1.8 ahead of the eyes, 0.4 to the right (east when facing north), moving north at 2 blocks a tick.
        ElectricChargeEntity charge = charges().get(0);
        // The player's x of 0.5 plus 0.4 to the east gives 0.9.
        assertEquals(0.9, charge.getX(), 1e-6);
        // 0.5 − 1.8 = −1.3: the charge starts north of the player.
        assertEquals(0.5 - 1.8, charge.getZ(), 1e-6);
        assertEquals(-2.0, charge.getDeltaMovement().z, 0.05);

        Gear.tick(level, 3);
        // Three ticks take the firing ticks from 10 to 7, one per tick. At about 2 blocks a tick
        // from z -1.3, the charge has reached the villager at z -5 and been removed.
        assertEquals(7, TeslaCannonItem.getFiringTicks(cannon));
        assertTrue(charge.isRemoved());
        // The hit does 1 damage (20 → 19).
        assertEquals(19, villager.getHealth());
        // The shock was about 100 ticks long, with a few already counted down since the hit.
        assertTrue(shock(villager) > 95 && shock(villager) <= 100, "" + shock(villager));
    }

    @Test
    void emptyCannonRefusesAndABatteryInTheOtherHandReloadsIt() {
        ItemStack empty = cannon(0);
        // An empty cannon fails, spawns no charge and sets no cooldown, so the next use is not
        // blocked.
        assertEquals(InteractionResult.FAIL, Gear.use(player, empty).getResult());
        assertTrue(charges().isEmpty());
        assertFalse(player.getCooldowns().isOnCooldown(empty.getItem()));

        // Two batteries, so a reload can be seen taking exactly one.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.BATTERY.get(), 2));
        // With a battery in the other hand, an empty cannon reloads to 20 instead of firing.
        assertEquals(InteractionResult.CONSUME, Gear.use(player, empty).getResult());
        assertEquals(20, TeslaCannonItem.getEnergy(empty));
        assertEquals(1, player.getOffhandItem().getCount());
        assertTrue(charges().isEmpty());

        // A full cannon fires even with a battery at hand, and keeps the battery.
        player.getCooldowns().removeCooldown(empty.getItem());
        // The reload's cooldown was cleared just above, so this use fires. It takes one energy and
        // no battery.
        Gear.use(player, empty);
        assertEquals(1, charges().size());
        assertEquals(19, TeslaCannonItem.getEnergy(empty));
        assertEquals(1, player.getOffhandItem().getCount());
    }

    @Test
    void limitBreakerShocksStrongTargetsAndOverloadLengthensTheShock() {
        LivingEntity plain = shotWith(cannon(20));
        // A plain cannon damages the 200-health heavy unit but leaves it with no shock.
        assertTrue(plain.getHealth() < 200);
        assertEquals(0, shock(plain));

        ItemStack enchanted = Gear.enchant(level, cannon(20), ModEnchantments.LIMIT_BREAKER, 1);
        LivingEntity strong = shotWith(Gear.enchant(level, enchanted, ModEnchantments.OVERLOAD, 2));
        // Limit Breaker 1 together with Overload 2 gives a shock of about 200 ticks, against the
        // 100 on the villager.
        assertTrue(shock(strong) > 195 && shock(strong) <= 200, "" + shock(strong));
    }

    /** A heavy unit (200 health) 5 blocks ahead, shot with the cannon in a fresh level. */
    private LivingEntity shotWith(ItemStack cannon) {
        // Its own level and player, so the heavy unit and the charge do not mix with the test's
        // main level.
        ServerLevel level = Gear.level();
        ServerPlayer player = Gear.player(level);
        LivingEntity target = Gear.mob(level, ModEntities.HEAVY_UNIT.get(), 0.9, -5);
        Gear.use(player, cannon);
        Gear.tick(level, 3);
        return target;
    }

    @Test
    void raisedShieldShocksAMeleeAttackerInFrontAndWearsByOne() {
        // The villager stands one block north, directly in front of the player.
        Villager villager = Gear.mob(level, EntityType.VILLAGER, 0.5, -1);
        ItemStack shield = new ItemStack(ModItems.TESLA_SHIELD.get());
        TeslaShieldItem.setEnergy(shield, 120);
        // Raises the shield. The 25 ticks cover the raising cost and one 20-tick drain, but not a
        // second one.
        assertEquals(InteractionResult.CONSUME, Gear.use(player, shield).getResult());
        Gear.tick(level, 25);
        // A point on raising, then one every 20 ticks.
        assertEquals(118, TeslaShieldItem.getEnergy(shield));

        // hurt returns false because the hit is blocked. Health stays at 20, the attacker gets 120
        // ticks of shock, and the shield loses one durability.
        assertFalse(player.hurt(level.damageSources().mobAttack(villager), 4.0F));
        assertEquals(20, player.getHealth());
        assertEquals(120, shock(villager));
        assertEquals(1, shield.getDamageValue());

        // Over 100 health the attacker is blocked but not shocked; Limit Breaker lifts that.
        LivingEntity heavy = Gear.mob(level, ModEntities.HEAVY_UNIT.get(), -0.5, -1);
        // The heavy unit, with 200 health, attacks from in front at x -0.5.
        player.hurt(level.damageSources().mobAttack(heavy), 4.0F);
        assertEquals(0, shock(heavy));
        // A projectile is not shocked back at its thrower.
        Villager thrower = Gear.mob(level, EntityType.VILLAGER, 1.5, -1);
        // A thrown damage source with a charge as the direct cause and the thrower as the owner.
        player.hurt(level.damageSources().thrown(new ElectricChargeEntity(level, thrower), thrower), 4.0F);
        assertEquals(0, shock(thrower));

        // A copy of the shield with Limit Breaker. stopUsingItem lowers the first shield before
        // this one is raised.
        ItemStack limitBreaker = Gear.enchant(level, shield.copy(), ModEnchantments.LIMIT_BREAKER, 1);
        player.stopUsingItem();
        Gear.use(player, limitBreaker);
        Gear.tick(level, 5);
        player.hurt(level.damageSources().mobAttack(heavy), 4.0F);
        // With Limit Breaker, the same heavy unit's attack now shocks it.
        assertTrue(shock(heavy) > 0);
    }

    @Test
    void unchargedShieldReloadsFromTheOtherHandOrDoesNotBlock() {
        Villager villager = Gear.mob(level, EntityType.VILLAGER, 0.5, -1);
        ItemStack shield = new ItemStack(ModItems.TESLA_SHIELD.get());
        // A shield with no energy refuses the use.
        assertEquals(InteractionResult.FAIL, Gear.use(player, shield).getResult());
        // The shield is forced into use anyway, yet the hit still lands: health 20 → 16 and no
        // shock.
        player.startUsingItem(InteractionHand.MAIN_HAND);
        Gear.tick(level, 6);
        assertTrue(player.hurt(level.damageSources().mobAttack(villager), 4.0F));
        assertEquals(16, player.getHealth());
        assertNull(villager.getEffect(ModEffects.ELECTROSHOCK));

        player.stopUsingItem();
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.BATTERY.get()));
        // One battery in the off hand reloads the shield to 120 and is used up. The shield is not
        // raised, but a cooldown starts.
        assertEquals(InteractionResult.CONSUME, Gear.use(player, shield).getResult());
        assertEquals(120, TeslaShieldItem.getEnergy(shield));
        assertTrue(player.getOffhandItem().isEmpty());
        assertFalse(player.isUsingItem());
        assertTrue(player.getCooldowns().isOnCooldown(shield.getItem()));
    }

    @Test
    void batteryStackedOnACannonOrShieldRefillsItAndIsUsedUp() {
        player.getInventory().setItem(5, cannon(3));
        player.getInventory().setItem(6, new ItemStack(ModItems.TESLA_SHIELD.get()));
        ItemStack batteries = new ItemStack(ModItems.BATTERY.get(), 3);
        // Slots wrapping inventory positions 5 and 6, so the override reads and changes the stacks
        // stored there.
        Slot cannonSlot = new Slot(player.getInventory(), 5, 0, 0), shieldSlot = new Slot(player.getInventory(), 6, 0, 0);
        BatteryItem battery = ModItems.BATTERY.get();

        // A primary click does nothing, and only a secondary click refills.
        assertFalse(battery.overrideStackedOnOther(batteries, cannonSlot, ClickAction.PRIMARY, player));
        assertTrue(battery.overrideStackedOnOther(batteries, cannonSlot, ClickAction.SECONDARY, player));
        // The cannon goes 3 → 20 and the shield 0 → 120, one battery each, leaving 1 of 3.
        assertEquals(20, TeslaCannonItem.getEnergy(cannonSlot.getItem()));
        assertTrue(battery.overrideStackedOnOther(batteries, shieldSlot, ClickAction.SECONDARY, player));
        assertEquals(120, TeslaShieldItem.getEnergy(shieldSlot.getItem()));
        assertEquals(1, batteries.getCount());
        // Full gear leaves the battery alone.
        assertFalse(battery.overrideStackedOnOther(batteries, cannonSlot, ClickAction.SECONDARY, player));
        assertEquals(1, batteries.getCount());
    }

    @Test
    void energyAndFiringTicksSurviveSavingAndLoading() {
        ItemStack cannon = cannon(7);
        TeslaCannonItem.setFiringTicks(cannon, 4);
        ItemStack shield = new ItemStack(ModItems.TESLA_SHIELD.get());
        TeslaShieldItem.setEnergy(shield, 50);
        // Writes each stack with the level's registries and parses it back, so the values must
        // come from the saved data.
        ItemStack cannonBack = ItemStack.parse(level.registryAccess(), cannon.save(level.registryAccess())).orElseThrow();
        ItemStack shieldBack = ItemStack.parse(level.registryAccess(), shield.save(level.registryAccess())).orElseThrow();
        assertEquals(7, TeslaCannonItem.getEnergy(cannonBack));
        assertEquals(4, TeslaCannonItem.getFiringTicks(cannonBack));
        assertEquals(50, TeslaShieldItem.getEnergy(shieldBack));
    }
}

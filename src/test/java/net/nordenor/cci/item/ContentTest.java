/*
 * Works through the mod's registered items on one level from Gear. Each spawn egg is used on the
 * floor by a player and must create its entity one block above the floor. The creative tab's
 * contents, icon and title are compared against fixed values. Tooltips are read as plain strings,
 * with Screen.shiftDown set to show the summary lines. modItems collects every item under the
 * mod's namespace from the item registry, and it drives both the egg checks and the tab checks.
 */
package net.nordenor.cci.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.nordenor.cci.registry.ModCreativeModeTabs;
import net.nordenor.cci.registry.ModItems;
import org.junit.jupiter.api.Test;

/** Spawn eggs, the creative tab and the Create-style tooltips. */
class ContentTest {
    /**
     * Because this is an instance field and JUnit creates a new instance for each test method,
     * every test gets its own level.
     */
    private final ServerLevel level = Gear.level();

    private static Map<ResourceLocation, Item> modItems() {
        // Keeps only the ids in the mod's namespace. The keys come from a set, so toMap never sees
        // a duplicate key.
        return BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals("create_cogs_invaders"))
                .collect(Collectors.toMap(id -> id, BuiltInRegistries.ITEM::get));
    }

    @Test
    void everySpawnEggSpawnsItsMob() {
        ServerPlayer player = Gear.player(level);
        BlockPos floor = new BlockPos(3, 63, 3);
        int eggs = 0;
        // Map order is unspecified, so each egg is checked on its own and relies only on the
        // entity it has just spawned.
        for (var e : modItems().entrySet()) {
            if (!(e.getValue() instanceof SpawnEggItem)) continue;
            eggs++;
            // A stack of two, so the one-item cost of a use leaves a count of 1 to check.
            ItemStack egg = new ItemStack(e.getValue(), 2);
            player.setItemInHand(InteractionHand.MAIN_HAND, egg);
            assertEquals(InteractionResult.CONSUME, egg.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.atCenterOf(floor), Direction.UP, floor, false))));
            List<Entity> all = level.getAllEntities();
            // Takes the last entity in the list as the one this egg just created.
            Entity mob = all.get(all.size() - 1);
            // An egg's path with _spawn_egg removed must equal its entity's path.
            assertEquals(e.getKey().getPath().replace("_spawn_egg", ""), EntityType.getKey(mob.getType()).getPath());
            // Clicking the UP face of the floor block at (3, 63, 3) must place the mob in the
            // block above it, (3, 64, 3).
            assertEquals(floor.above(), mob.blockPosition());
            assertEquals(1, egg.getCount());
        }
        // Counts the eggs found. Adding or removing an egg changes this expected 17.
        assertEquals(17, eggs);
    }

    @Test
    void creativeTabListsTheBlocksAndItems() {
        CreativeModeTab tab = ModCreativeModeTabs.CREATE_COGS_INVADERS.get();
        Set<Item> shown = new HashSet<>();
        // Collects items rather than stacks, so shown is the set of distinct items, while size()
        // below counts every stack.
        tab.getDisplayItems().forEach(s -> shown.add(s.getItem()));
        assertEquals(45, tab.getDisplayItems().size());
        Set<String> hidden = modItems().entrySet().stream().filter(e -> !shown.contains(e.getValue()))
                .map(e -> e.getKey().getPath()).collect(Collectors.toSet());
        // Only the dial's other settings, the flying charge's look and the half-assembled parts stay out.
        assertEquals(Set.of("dial_healing", "dial_repair", "electric_charge", "incomplete_battery", "incomplete_advanced_mechanism",
                "incomplete_dynamic_mechanism", "incomplete_electroconductive_mechanism"), hidden);
        assertSame(ModItems.COG_EXPLORER_SPAWN_EGG.get(), tab.getIconItem().getItem());
        // The tab's title must be a translatable component with exactly this key.
        assertEquals("itemGroup.create_cogs_invaders.create_cogs_invaders", ((TranslatableContents) tab.getDisplayName().getContents()).getKey());
    }

    private String tooltip(ItemStack stack) {
        // Joins all lines with spaces and collapses runs of whitespace, so a summary wrapped over
        // several lines matches as one phrase.
        return stack.getTooltipLines(Item.TooltipContext.of(level), null, TooltipFlag.NORMAL).stream()
                .map(Component::getString).collect(Collectors.joining(" ")).replaceAll("\\s+", " ");
    }

    @Test
    void createStyleTooltipsGiveTheirLines() {
        ItemStack cannon = new ItemStack(ModItems.TESLA_CANNON.get());
        TeslaCannonItem.setEnergy(cannon, 7);
        List<Component> lines = cannon.getTooltipLines(Item.TooltipContext.of(level), null, TooltipFlag.NORMAL);
        // Index 1 is the shift hint, right after the item name at index 0. The energy line comes
        // last.
        assertEquals("Hold [Shift] for Summary", lines.get(1).getString());
        assertEquals("Energy: 7/20", lines.get(lines.size() - 1).getString());
        Map<Item, String> summaries = Map.of(ModItems.TESLA_CANNON.get(), "Fires an electric charge that shocks what it hits.",
                ModItems.TESLA_SHIELD.get(), "shocks the attacker", ModItems.HEALING_PULSE.get(), "else the creature you look at,",
                ModItems.REPAIR_PULSE.get(), "Repairs the item in your other hand", ModItems.DIAL.get(), "turn it to healing;",
                ModItems.DIAL_HEALING.get(), "turn it to repair;", ModItems.DIAL_REPAIR.get(), "turn it to the plain dial;");
        // finally resets the static Screen.shiftDown, so a failed assertion cannot leave later
        // tests with Shift held.
        try {
            Screen.shiftDown = true;
            summaries.forEach((item, text) -> {
                String shown = tooltip(new ItemStack(item));
                assertTrue(shown.contains("Hold [Shift] for Summary") && shown.contains(text), shown);
            });
            // A station's item shows its block's lines.
            assertTrue(tooltip(new ItemStack(ModItems.ARMOR_REPAIR_STATION.get())).contains("Needs worn, damaged armour."));
        } finally {
            Screen.shiftDown = false;
        }
    }
}

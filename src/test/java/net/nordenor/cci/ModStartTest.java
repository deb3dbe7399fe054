/*
 * Boots the mod once through StandInLauncher.start(false) and then reads the global registries
 * that start filled. One test counts the keys in the mod's namespace for each kind of registry and
 * checks the classes of three items. The other walks every entity type in that namespace and
 * checks that each monster has default attributes and a spawn placement. Both tests read static
 * registries, so they rely on the @BeforeAll start having run before them.
 */
package net.nordenor.cci;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.nordenor.cci.item.BatteryItem;
import net.nordenor.cci.item.DialItem;
import net.nordenor.cci.item.DrillItem;
import net.nordenor.cci.registry.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts the mod as the launcher does and checks what the start registers. */
class ModStartTest {
    @BeforeAll
    static void start() {
        // Runs once for the class, and the registries it fills are static, so every test below
        // reads the same state.
        StandInLauncher.start(false);
    }

    private static long modEntries(Registry<?> registry) {
        // Counts only keys whose namespace is the mod's id, so vanilla entries and other mods'
        // entries never affect the totals; a registry with none of them gives 0.
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("create_cogs_invaders")).count();
    }

    @Test
    void registersEveryKindOfContent() {
        // These counts are exact, so adding or removing any registration of these kinds must
        // update the matching number here.
        assertEquals(22, modEntries(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(7, modEntries(BuiltInRegistries.BLOCK));
        assertEquals(2, modEntries(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(3, modEntries(BuiltInRegistries.MOB_EFFECT));
        assertEquals(15, modEntries(BuiltInRegistries.SOUND_EVENT));
        assertEquals(3, modEntries(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(1, modEntries(BuiltInRegistries.PARTICLE_TYPE));
        assertEquals(2, modEntries(BuiltInRegistries.FLUID));
        assertEquals(1, modEntries(NeoForgeRegistries.FLUID_TYPES));
        assertEquals(1, modEntries(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertEquals(1, modEntries(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS));
        // 45 program items, a block item for each of the 6 blocks and the fuel bucket.
        assertEquals(52, modEntries(BuiltInRegistries.ITEM));
        assertInstanceOf(BatteryItem.class, ModItems.BATTERY.get());
        assertInstanceOf(DialItem.class, ModItems.DIAL_REPAIR.get());
        assertInstanceOf(DrillItem.class, ModItems.NETHERITE_HAND_DRILL.get());
    }

    @Test
    void everyMobHasAttributesAndSpawnPlacement() {
        long mobs = 0;
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            // Skips foreign types and any category other than MONSTER; of the mod's 22 entity
            // types, 17 must pass this filter.
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("create_cogs_invaders")
                    || type.getCategory() != MobCategory.MONSTER) {
                continue;
            }
            mobs++;
            // The type's string is the failure message, naming the mob that lacks its attributes
            // or its placement.
            assertTrue(DefaultAttributes.hasSupplier(type), type.toString());
            assertTrue(SpawnPlacements.hasPlacement(type), type.toString());
        }
        assertEquals(17, mobs);
    }
}

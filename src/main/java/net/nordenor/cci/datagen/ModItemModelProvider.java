/*
 * Generates item model files for the mod's items. registerModels gives simple items a flat
 * generated model and gives spawn eggs a model parented to vanilla's egg template. The inherited
 * provider then writes both kinds under the mod id passed in the constructor. The existing-file
 * helper lets the base builders check that each referenced texture and parent model is present, so
 * a listed item with no texture stops the data run instead of producing a model that points at
 * nothing.
 */
package net.nordenor.cci.datagen;

import net.nordenor.cci.registry.ModFluids;
import net.nordenor.cci.registry.ModItems;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ModItemModelProvider extends ItemModelProvider {
    /**
     * The mod id given here is the namespace for every generated model file and for modLoc
     * lookups.
     */
    public ModItemModelProvider(PackOutput output, ExistingFileHelper existingFileHelper) {
        super(output, "create_cogs_invaders", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        // basicItem builds a model with parent item/generated and a single layer0 texture at
        // item/<registry path> in the item's own namespace. Each item in this block therefore
        // needs a texture file of exactly that name.
        basicItem(ModItems.ADVANCED_MECHANISM.get());
        basicItem(ModItems.ANDESITE_ALLOY_NUGGET.get());
        basicItem(ModItems.BATTERY.get());
        basicItem(ModItems.BRASS_GLASS_BOTTLE.get());
        basicItem(ModItems.CAPACITOR.get());
        basicItem(ModItems.COPPER_WIRE.get());
        basicItem(ModItems.DIAL.get());
        basicItem(ModItems.DIAL_HEALING.get());
        basicItem(ModItems.DIAL_REPAIR.get());
        basicItem(ModItems.DYNAMIC_MECHANISM.get());
        basicItem(ModItems.ELECTRIC_CHARGE.get());
        basicItem(ModItems.ELECTROCONDUCTIVE_MECHANISM.get());
        basicItem(ModItems.ETHEREAL_CONTAINER.get());
        // The bucket comes from ModFluids but gets the same flat model, so its whole look comes
        // from its own item texture.
        basicItem(ModFluids.ETHEREAL_FUEL_BUCKET.get());
        // The incomplete intermediates are separate items, so each needs its own texture just like
        // the finished parts.
        basicItem(ModItems.INCOMPLETE_ADVANCED_MECHANISM.get());
        basicItem(ModItems.INCOMPLETE_BATTERY.get());
        basicItem(ModItems.INCOMPLETE_DYNAMIC_MECHANISM.get());
        basicItem(ModItems.INCOMPLETE_ELECTROCONDUCTIVE_MECHANISM.get());
        basicItem(ModItems.POWDERED_SULFUR.get());
        basicItem(ModItems.PROCESSOR.get());
        basicItem(ModItems.SOUL_DUST.get());
        basicItem(ModItems.SULFUR.get());
        basicItem(ModItems.TENSION_SPRING.get());

        // Each egg model takes its file name from the egg's registry path, so it matches the item
        // id. It inherits template_spawn_egg, whose layers are tinted when drawn, so no per-egg
        // texture is needed.
        withExistingParent(ModItems.COG_EXPLORER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.EXPLORER_DRONE_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.NETHER_EXPLORER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.NETHER_EXPLORER_DRONE_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.COG_MINER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.CARRIER_MINER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.MINER_DRILLER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.NETHER_MINER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.NETHER_CARRIER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.NETHER_DRILLER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.COG_ASSEMBLER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.ASSISTANT_DRONE_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.COG_MECHANIST_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.COG_WARRIOR_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.COG_SOLDIER_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        withExistingParent(ModItems.HUNTER_DRONE_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
        // The seventeen eggs pair by name with the seventeen entity types placed in the COGS
        // entity tag.
        withExistingParent(ModItems.HEAVY_UNIT_SPAWN_EGG.getId().getPath(), mcLoc("item/template_spawn_egg"));
    }
}

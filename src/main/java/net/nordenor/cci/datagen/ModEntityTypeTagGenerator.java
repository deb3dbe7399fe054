/*
 * Generates the mod's entity-type tag data. The base provider waits for the registry lookup
 * future, calls addTags to fill three tags with entity types from ModEntities, and writes each tag
 * out. The types are resolved with get() inside addTags, so their registrations must be complete
 * by the time the data run reaches this provider.
 */
package net.nordenor.cci.datagen;

import java.util.concurrent.CompletableFuture;

import net.nordenor.cci.registry.ModEntities;
import net.nordenor.cci.registry.ModTags;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModEntityTypeTagGenerator extends EntityTypeTagsProvider {

    /**
     * Passes the mod id and the nullable existing-file helper straight to the base provider, which
     * holds addTags back until the lookup future completes.
     */
    public ModEntityTypeTagGenerator(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "create_cogs_invaders", existingFileHelper);
    }

    /**
     * COGS lists every entry of WORKERS and MILITARY itself instead of including those tags with
     * addTag. Its 17 entries are the 13 workers plus the 4 military units, so a new unit type must
     * be added here and also to one of the two narrower tags.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Populate all Cogs, Workers, and Military units

        tag(ModTags.EntityTypes.COGS).add(ModEntities.COG_EXPLORER.get())
                .add(ModEntities.EXPLORER_DRONE.get())
                .add(ModEntities.NETHER_EXPLORER.get())
                .add(ModEntities.NETHER_EXPLORER_DRONE.get())
                .add(ModEntities.CARRIER_MINER.get())
                .add(ModEntities.COG_MINER.get())
                .add(ModEntities.MINER_DRILLER.get())
                .add(ModEntities.NETHER_MINER.get())
                .add(ModEntities.NETHER_CARRIER.get())
                .add(ModEntities.NETHER_DRILLER.get())
                .add(ModEntities.COG_ASSEMBLER.get())
                .add(ModEntities.ASSISTANT_DRONE.get())
                .add(ModEntities.COG_MECHANIST.get())
                .add(ModEntities.COG_WARRIOR.get())
                .add(ModEntities.COG_SOLDIER.get())
                .add(ModEntities.HUNTER_DRONE.get())
                .add(ModEntities.HEAVY_UNIT.get());

        // These are the same thirteen types as the first thirteen COGS entries, with the two
        // miners in swapped order. Order has no effect on membership.
        tag(ModTags.EntityTypes.WORKERS).add(ModEntities.COG_EXPLORER.get())
                .add(ModEntities.EXPLORER_DRONE.get())
                .add(ModEntities.NETHER_EXPLORER.get())
                .add(ModEntities.NETHER_EXPLORER_DRONE.get())
                .add(ModEntities.COG_MINER.get())
                .add(ModEntities.CARRIER_MINER.get())
                .add(ModEntities.MINER_DRILLER.get())
                .add(ModEntities.NETHER_MINER.get())
                .add(ModEntities.NETHER_CARRIER.get())
                .add(ModEntities.NETHER_DRILLER.get())
                .add(ModEntities.COG_ASSEMBLER.get())
                .add(ModEntities.ASSISTANT_DRONE.get())
                .add(ModEntities.COG_MECHANIST.get());

        // These are the last four COGS entries; no type appears in both WORKERS and MILITARY.
        tag(ModTags.EntityTypes.MILITARY).add(ModEntities.COG_WARRIOR.get())
                .add(ModEntities.COG_SOLDIER.get())
                .add(ModEntities.HUNTER_DRONE.get())
                .add(ModEntities.HEAVY_UNIT.get());
    }

    @Override
    public String getName() {
        // Labels this provider in the data-generation run, so it has to differ from the names of
        // the other registered providers.
        return "EntityType Tags";
    }
}

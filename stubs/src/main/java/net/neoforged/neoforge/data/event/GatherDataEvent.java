// Stand-in for net.neoforged.neoforge.data.event.GatherDataEvent (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.data.event;

import java.nio.file.Path;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Posted on the mod bus in a data run: mods add their data providers to the generator. */
public class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final DataGeneratorConfig config;
    private final ExistingFileHelper existingFileHelper;

    public GatherDataEvent(DataGenerator generator, DataGeneratorConfig config, ExistingFileHelper existingFileHelper) {
        this.generator = generator;
        this.config = config;
        this.existingFileHelper = existingFileHelper;
    }

    public DataGenerator getGenerator() { return generator; }

    public ExistingFileHelper getExistingFileHelper() { return existingFileHelper; }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return config.lookupProvider(); }

    public boolean includeServer() { return config.server(); }

    public boolean includeClient() { return config.client(); }

    /** What the data run was asked to generate, and the registry lookup providers read from. */
    public record DataGeneratorConfig(Collection<Path> inputs, Path output, boolean server, boolean client, boolean dev, boolean reports,
                                      boolean validate, CompletableFuture<HolderLookup.Provider> lookupProvider) {
    }
}

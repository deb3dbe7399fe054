// Stand-in for net.minecraft.data.DataGenerator (no registry here serves it); only what this project calls.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Collects providers and runs them in order, writing under one output folder. */
public class DataGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataGenerator.class);
    private final Path rootOutputFolder;
    private final PackOutput vanillaPackOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();
    private final AtomicInteger written = new AtomicInteger();

    public DataGenerator(Path rootOutputFolder) {
        this.rootOutputFolder = rootOutputFolder;
        this.vanillaPackOutput = new PackOutput(rootOutputFolder);
    }

    public PackOutput getPackOutput() { return vanillaPackOutput; }

    public PackOutput getPackOutput(String path) { return new PackOutput(rootOutputFolder.resolve(path)); }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            String id = provider.getName();
            if (providersToRun.putIfAbsent(id, provider) != null) throw new IllegalStateException("Duplicate provider: " + id);
        }
        return provider;
    }

    public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) {
        return addProvider(run, factory.create(vanillaPackOutput));
    }

    public Map<String, DataProvider> getProvidersView() { return providersToRun; }

    /** Runs every provider in the order added; returns how many files were written or rewritten. */
    public int run() throws IOException {
        CachedOutput counting = (path, data) -> {
            CachedOutput.NO_CACHE.writeIfNeeded(path, data);
            written.incrementAndGet();
        };
        for (Map.Entry<String, DataProvider> e : providersToRun.entrySet()) {
            long start = System.nanoTime();
            int before = written.get();
            e.getValue().run(counting).join();
            LOGGER.info("{} finished after {} ms, {} files", e.getKey(), (System.nanoTime() - start) / 1_000_000, written.get() - before);
        }
        return written.get();
    }

    public class PackGenerator {
        private final boolean toRun;
        private final PackOutput output;

        PackGenerator(boolean toRun, PackOutput output) {
            this.toRun = toRun;
            this.output = output;
        }

        public <T extends DataProvider> T addProvider(DataProvider.Factory<T> factory) {
            return DataGenerator.this.addProvider(toRun, factory.create(output));
        }
    }
}

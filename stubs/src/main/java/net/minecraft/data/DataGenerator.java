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

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            String id = provider.getName();
            if (providersToRun.putIfAbsent(id, provider) != null) throw new IllegalStateException("Duplicate provider: " + id);
        }
        return provider;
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
}

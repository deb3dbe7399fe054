// Stand-in for net.minecraft.data.CachedOutput (no registry here serves it); only what this project calls.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** Where providers write their files; NO_CACHE writes each file whose bytes changed. */
public interface CachedOutput {
    void writeIfNeeded(Path path, byte[] data) throws IOException;

    CachedOutput NO_CACHE = (path, data) -> {
        if (Files.exists(path) && Arrays.equals(Files.readAllBytes(path), data)) return;
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };
}

// Stand-in for net.neoforged.neoforge.common.data.ExistingFileHelper (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/**
 * Answers whether a resource exists: generated in this run, or a file under one of the given resource roots
 * (ROOT/assets|data/NS/PREFIX/PATH+SUFFIX). The game's own "minecraft" resources count as present (they come with
 * the game jar, which is not here).
 */
public class ExistingFileHelper {
    public interface IResourceType {
        PackType getPackType();

        String getSuffix();

        String getPrefix();
    }

    public static class ResourceType implements IResourceType {
        final PackType packType;
        final String suffix;
        final String prefix;

        public ResourceType(PackType type, String suffix, String prefix) {
            this.packType = type;
            this.suffix = suffix;
            this.prefix = prefix;
        }

        @Override public PackType getPackType() { return packType; }
        @Override public String getSuffix() { return suffix; }
        @Override public String getPrefix() { return prefix; }
    }

    private final List<Path> roots;
    private final boolean enable;
    private final Set<String> generated = new HashSet<>();

    public ExistingFileHelper(Collection<Path> existingPacks, boolean enable) {
        this.roots = List.copyOf(existingPacks);
        this.enable = enable;
    }

    private static String key(PackType type, ResourceLocation loc) { return type.getDirectory() + "/" + loc.getNamespace() + "/" + loc.getPath(); }

    private static ResourceLocation full(ResourceLocation loc, String suffix, String prefix) {
        return loc.withPath((prefix.isEmpty() ? "" : prefix + "/") + loc.getPath() + suffix);
    }

    public boolean exists(ResourceLocation loc, PackType packType) {
        if (!enable) return true;
        if (generated.contains(key(packType, loc)) || loc.getNamespace().equals("minecraft")) return true;
        for (Path root : roots)
            if (Files.exists(root.resolve(packType.getDirectory()).resolve(loc.getNamespace()).resolve(loc.getPath()))) return true;
        return false;
    }

    public boolean exists(ResourceLocation loc, IResourceType type) { return exists(full(loc, type.getSuffix(), type.getPrefix()), type.getPackType()); }

    public void trackGenerated(ResourceLocation loc, IResourceType type) { generated.add(key(type.getPackType(), full(loc, type.getSuffix(), type.getPrefix()))); }
}

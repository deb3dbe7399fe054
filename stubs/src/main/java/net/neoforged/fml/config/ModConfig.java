// Stand-in for net.neoforged.fml.config.ModConfig (no registry here serves it); only what this project calls.
package net.neoforged.fml.config;

import java.util.Locale;

/**
 * Unlike NeoForge's ModConfig, this stub keeps no loaded config data, so its values live only in
 * the spec.
 */
public final class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() { return type; }
    public IConfigSpec getSpec() { return spec; }
    public String getFileName() { return fileName; }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP;

        public String extension() { return name().toLowerCase(Locale.ROOT); }
    }
}

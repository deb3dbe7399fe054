// Stand-in for net.neoforged.fml.config.IConfigSpec (no registry here serves it); only what this project calls.
package net.neoforged.fml.config;

public interface IConfigSpec {
    /** Stand-in for the file load: every value takes its default and the spec counts as loaded. */
    void loadDefaults();

    boolean isLoaded();
}

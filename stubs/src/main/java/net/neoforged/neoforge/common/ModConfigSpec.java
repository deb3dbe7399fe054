// Stand-in for net.neoforged.neoforge.common.ModConfigSpec (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    public static class BooleanValue {
    }
    public static class Builder {
    }
    public static class DoubleValue {
    }
    public static class IntValue {
    }
}

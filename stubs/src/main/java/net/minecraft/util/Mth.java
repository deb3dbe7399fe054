// Stand-in for net.minecraft.util.Mth (no registry here serves it); only what this project calls.
package net.minecraft.util;

public class Mth {
}

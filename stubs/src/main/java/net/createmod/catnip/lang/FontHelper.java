// Stand-in for net.createmod.catnip.lang.FontHelper (no registry here serves it); only what this project calls.
package net.createmod.catnip.lang;

public class FontHelper {
    public enum Palette {
    }
}

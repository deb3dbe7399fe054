// Stand-in for net.neoforged.api.distmarker.Dist (no registry here serves it); only what this project calls.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

}

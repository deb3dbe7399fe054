// Stand-in for net.minecraft.network.syncher.SynchedEntityData (no registry here serves it); only what this project calls.
package net.minecraft.network.syncher;

public class SynchedEntityData {
    public static class Builder {
    }
}

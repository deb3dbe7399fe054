// Stand-in for net.minecraft.network.syncher.SyncedDataHolder (no registry here serves it); only what this project calls.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}

// Stand-in for net.minecraft.world.entity.MobCategory (no registry here serves it); only what this project calls.
package net.minecraft.world.entity;

import net.minecraft.util.StringRepresentable;

public enum MobCategory implements StringRepresentable {
    MONSTER("monster", 70, false, false, 128), CREATURE("creature", 10, true, true, 128), AMBIENT("ambient", 15, true, false, 128),
    AXOLOTLS("axolotls", 5, true, false, 128), UNDERGROUND_WATER_CREATURE("underground_water_creature", 5, true, false, 128),
    WATER_CREATURE("water_creature", 5, true, false, 128), WATER_AMBIENT("water_ambient", 20, true, false, 64), MISC("misc", -1, true, true, 128);

    private final String name;
    private final int max;
    private final boolean isFriendly, isPersistent;
    private final int despawnDistance;

    MobCategory(String name, int max, boolean friendly, boolean persistent, int despawnDistance) {
        this.name = name; this.max = max; this.isFriendly = friendly; this.isPersistent = persistent; this.despawnDistance = despawnDistance;
    }

    @Override public String getSerializedName() { return name; }
    public int getDespawnDistance() { return despawnDistance; }
    public int getNoDespawnDistance() { return 32; }
}

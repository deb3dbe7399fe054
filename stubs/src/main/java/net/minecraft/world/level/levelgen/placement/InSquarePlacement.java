// Stand-in for net.minecraft.world.level.levelgen.placement.InSquarePlacement (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    public static InSquarePlacement spread() { return INSTANCE; }

    @Override protected String typeId() { return "minecraft:in_square"; }
}

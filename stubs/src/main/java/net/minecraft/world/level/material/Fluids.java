// Stand-in for net.minecraft.world.level.material.Fluids (no registry here serves it); only what this project calls.
package net.minecraft.world.level.material;

import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new EmptyFluid());
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new VanillaFlowing(true));
    public static final FlowingFluid WATER = register("water", new Vanilla(true));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new VanillaFlowing(false));
    public static final FlowingFluid LAVA = register("lava", new Vanilla(false));

    /**
     * NeoForge's own empty type also turns off swimming, drowning and entity pushing; this stub
     * sets only these four properties.
     */
    private static final FluidType EMPTY_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.air").density(0).viscosity(0));
    /**
     * NeoForge's water type also sets sounds and other properties; this stub sets only these.
     */
    private static final FluidType WATER_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water").canSwim(true).canDrown(true));
    private static final FluidType LAVA_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.lava").lightLevel(15).density(3000).viscosity(6000).temperature(1300));

    static {
        // Minecraft fills fluid tags from data packs when tags load; this stub binds the water and
        // lava tags in code, with the same members as the vanilla tag files.
        MappedRegistry<Fluid> reg = (MappedRegistry<Fluid>) BuiltInRegistries.FLUID;
        reg.bindTag(FluidTags.WATER, List.of(reg.wrapAsHolder(WATER), reg.wrapAsHolder(FLOWING_WATER)));
        reg.bindTag(FluidTags.LAVA, List.of(reg.wrapAsHolder(LAVA), reg.wrapAsHolder(FLOWING_LAVA)));
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), fluid);
    }

    static final class EmptyFluid extends Fluid {
        @Override public Item getBucket() { return Items.AIR; }
        @Override protected boolean isEmpty() { return true; }
        @Override public boolean isSource(FluidState state) { return false; }
        @Override public int getAmount(FluidState state) { return 0; }
        @Override protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
        @Override public FluidType getFluidType() { return EMPTY_TYPE; }
    }

    /** Water or lava; the flowing form adds the LEVEL property. */
    static class Vanilla extends FlowingFluid {
        private final boolean water;

        Vanilla(boolean water) { this.water = water; }

        @Override public Fluid getFlowing() { return water ? FLOWING_WATER : FLOWING_LAVA; }
        @Override public Fluid getSource() { return water ? WATER : LAVA; }
        @Override public Item getBucket() { return water ? Items.WATER_BUCKET : Items.LAVA_BUCKET; }
        @Override public boolean isSource(FluidState state) { return true; }
        @Override public int getAmount(FluidState state) { return 8; }
        @Override protected BlockState createLegacyBlock(FluidState state) {
            Block b = water ? Blocks.WATER : Blocks.LAVA;
            return b.defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
        }
        @Override public FluidType getFluidType() { return water ? WATER_TYPE : LAVA_TYPE; }
    }

    static final class VanillaFlowing extends Vanilla {
        VanillaFlowing(boolean water) { super(water); registerDefaultState(stateDefinition.any().setValue(LEVEL, 8)); }

        @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            builder.add(LEVEL);
        }
        @Override public boolean isSource(FluidState state) { return false; }
        @Override public int getAmount(FluidState state) { return state.getValue(LEVEL); }
    }
}

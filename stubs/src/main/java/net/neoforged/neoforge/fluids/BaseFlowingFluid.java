// Stand-in for net.neoforged.neoforge.fluids.BaseFlowingFluid (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A mod fluid whose parts (type, source, flowing, block, bucket) are given as suppliers. */
public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends Fluid> still;
    @Nullable private final Supplier<? extends Item> bucket;
    @Nullable private final Supplier<? extends LiquidBlock> block;
    /**
     * NeoForge returns these four from getSlopeFindDistance, getDropOff, getExplosionResistance
     * and getTickDelay, but no method in this stub reads them.
     */
    private final int slopeFindDistance;
    private final int levelDecreasePerBlock;
    private final float explosionResistance;
    private final int tickRate;

    protected BaseFlowingFluid(Properties p) {
        this.fluidType = p.fluidType; this.still = p.still; this.flowing = p.flowing; this.bucket = p.bucket; this.block = p.block;
        this.slopeFindDistance = p.slopeFindDistance; this.levelDecreasePerBlock = p.levelDecreasePerBlock;
        this.explosionResistance = p.explosionResistance; this.tickRate = p.tickRate;
    }

    @Override public FluidType getFluidType() { return fluidType.get(); }
    /**
     * NeoForge also overrides isSame so that it matches both the source and the flowing fluid, but
     * this stub does not.
     */
    @Override public Fluid getFlowing() { return flowing.get(); }
    @Override public Fluid getSource() { return still.get(); }
    @Override public Item getBucket() { return bucket != null ? bucket.get() : Items.AIR; }

    @Override protected BlockState createLegacyBlock(FluidState state) {
        return block == null ? Blocks.AIR.defaultBlockState() : block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, getLegacyLevel(state));
    }

    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties p) {
            super(p);
            registerDefaultState(stateDefinition.any().setValue(LEVEL, 7));
        }

        @Override protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            builder.add(LEVEL);
        }

        @Override public int getAmount(FluidState state) { return state.getValue(LEVEL); }
        @Override public boolean isSource(FluidState state) { return false; }
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties p) { super(p); }

        @Override public int getAmount(FluidState state) { return 8; }
        @Override public boolean isSource(FluidState state) { return true; }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends Item> bucket;
        private Supplier<? extends LiquidBlock> block;
        private int slopeFindDistance = 4;
        private int levelDecreasePerBlock = 1;
        private float explosionResistance = 1;
        /**
         * Unlike NeoForge, this Properties has no explosionResistance or tickRate setter, so those
         * two always stay 1 and 5.
         */
        private int tickRate = 5;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType; this.still = still; this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) { this.bucket = bucket; return this; }
        public Properties block(Supplier<? extends LiquidBlock> block) { this.block = block; return this; }
        public Properties slopeFindDistance(int v) { slopeFindDistance = v; return this; }
        public Properties levelDecreasePerBlock(int v) { levelDecreasePerBlock = v; return this; }
    }
}

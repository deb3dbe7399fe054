// Stand-in for net.minecraft.world.level.material.Fluid (no registry here serves it); only what this project calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(Fluid::defaultFluidState, FluidState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {}

    protected final void registerDefaultState(FluidState state) { this.defaultFluidState = state; }
    public final FluidState defaultFluidState() { return defaultFluidState; }

    public abstract Item getBucket();
    protected abstract boolean isEmpty();
    public abstract boolean isSource(FluidState state);
    public abstract int getAmount(FluidState state);
    protected abstract BlockState createLegacyBlock(FluidState state);
    public abstract FluidType getFluidType();

    /**
     * Minecraft leaves this abstract in Fluid and computes amount / 9 in FlowingFluid; here every
     * fluid uses it, with the same results.
     */
    public float getOwnHeight(FluidState state) { return getAmount(state) / 9.0F; }
    public boolean isSame(Fluid fluid) { return fluid == this; }

    @Override public String toString() {
        var id = BuiltInRegistries.FLUID.getKey(this);
        return "Fluid{" + (id == null ? getClass().getSimpleName() : id.toString()) + "}";
    }
}

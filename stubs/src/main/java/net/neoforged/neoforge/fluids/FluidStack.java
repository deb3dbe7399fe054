// Stand-in for net.neoforged.neoforge.fluids.FluidStack (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.fluids;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

/** An amount (mB) of one fluid; empty when the fluid is EMPTY or the amount is not positive. */
public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack((Fluid) null, 0);

    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) { this.fluid = fluid; this.amount = amount; }

    public Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
    public FluidType getFluidType() { return getFluid().getFluidType(); }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    public void setAmount(int amount) { if (this == EMPTY) throw new IllegalStateException("Can't modify the empty stack."); this.amount = amount; }
    public void grow(int n) { setAmount(amount + n); }
    public void shrink(int n) { setAmount(amount - n); }
    public boolean isEmpty() { return this == EMPTY || fluid == null || fluid == Fluids.EMPTY || amount <= 0; }
    public FluidStack copy() { return isEmpty() ? EMPTY : new FluidStack(fluid, amount); }
    public FluidStack copyWithAmount(int n) { return isEmpty() ? EMPTY : new FluidStack(fluid, n); }
    public Component getHoverName() { return getFluidType().getDescription(this); }

    public static boolean isSameFluid(FluidStack a, FluidStack b) { return a.getFluid() == b.getFluid(); }
    /**
     * Compares the fluid only; NeoForge also requires equal data components, which this stub does
     * not carry.
     */
    public static boolean isSameFluidSameComponents(FluidStack a, FluidStack b) { return isSameFluid(a, b); }

    /** {id, amount} compound; empty stacks save as an empty compound. */
    public CompoundTag saveOptional(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        if (!isEmpty()) {
            // NeoForge's codec also writes the stack's components, but here only id and amount are
            // written.
            tag.putString("id", String.valueOf(BuiltInRegistries.FLUID.getKey(getFluid())));
            tag.putInt("amount", amount);
        }
        return tag;
    }

    public CompoundTag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty FluidStack");
        return saveOptional(registries);
    }

    public static FluidStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        if (tag == null || !tag.contains("id")) return EMPTY;
        Fluid f = BuiltInRegistries.FLUID.get(ResourceLocation.parse(tag.getString("id")));
        return f == null ? EMPTY : new FluidStack(f, tag.getInt("amount"));
    }

    @Override public String toString() { return getAmount() + " " + BuiltInRegistries.FLUID.getKey(getFluid()); }
}

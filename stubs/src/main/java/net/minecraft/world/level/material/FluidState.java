// Stand-in for net.minecraft.world.level.material.FluidState (no registry here serves it); only what this project calls.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Exposes no getType, unlike the real FluidState; the fluid is reachable only through the
 * protected owner field.
 */
public final class FluidState extends StateHolder<Fluid, FluidState> {
    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

    public boolean isSource() { return owner.isSource(this); }
    public boolean isSourceOfType(Fluid fluid) { return owner == fluid && owner.isSource(this); }
    public boolean isEmpty() { return owner.isEmpty(); }
    public int getAmount() { return owner.getAmount(this); }
    public float getOwnHeight() { return owner.getOwnHeight(this); }
    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(owner).is(tag); }
    public BlockState createLegacyBlock() { return owner.createLegacyBlock(this); }
}

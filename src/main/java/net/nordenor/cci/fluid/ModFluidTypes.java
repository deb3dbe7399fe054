/*
 * Registers the mod's single custom fluid type, "ethereal_fuel", under the create_cogs_invaders
 * namespace through a NeoForge deferred register. Two texture locations, a fog colour and light,
 * density and viscosity properties are built into one fluid type object, which is handed to the
 * register. The register only takes effect once register(IEventBus) has been called with the mod
 * event bus, and that call must come before the registry event fires.
 */
package net.nordenor.cci.fluid;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.joml.Vector3f;

public class ModFluidTypes {
    /**
     * The still and flowing textures are passed to BaseFluidType. Both paths live under the block
     * texture folder of the mod namespace.
     */
    public static final ResourceLocation ETHEREAL_FUEL_STILL_RL = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "block/ethereal_fuel_still");
    public static final ResourceLocation ETHEREAL_FUEL_FLOWING_RL = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "block/ethereal_fuel_flow");

    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(
            NeoForgeRegistries.Keys.FLUID_TYPES, "create_cogs_invaders");

    /**
     * The FluidType is built once, when the class loads, and the registered supplier hands back
     * that same instance every time. The fog colour is RGB 120/207/209 scaled to 0..1, about
     * (0.47, 0.81, 0.82).
     */
    public static final Supplier<FluidType> ETHEREAL_FUEL_FLUID_TYPE = registerFluidType("ethereal_fuel",
            new BaseFluidType(
                    ETHEREAL_FUEL_STILL_RL,
                    ETHEREAL_FUEL_FLOWING_RL,
                    null,
                    -1,
                    new Vector3f(120f / 255f, 207f / 255f, 209f / 255f),
                    FluidType.Properties.create()
                            .lightLevel(10)
                            .density(1200)
                            .viscosity(1800)
            ));

    /**
     * Wraps a fluid type that is already built in a supplier that returns it. The name becomes the
     * registry path, so the id here is create_cogs_invaders:ethereal_fuel.
     */
    private static Supplier<FluidType> registerFluidType(String name, FluidType fluidType) {
        return FLUID_TYPES.register(name, () -> fluidType);
    }

    /**
     * Attaches the deferred register to the given bus. If this call is skipped, none of the
     * entries above are ever registered.
     */
    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
    }
}

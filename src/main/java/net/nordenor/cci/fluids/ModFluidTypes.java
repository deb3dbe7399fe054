/*
 * Registers the ethereal fuel fluid type under the create_cogs_invaders namespace. The deferred
 * register collects the type with its textures, tint and properties, and register must be given
 * the mod event bus so Forge creates the entry during registry loading.
 */
package net.nordenor.cci.fluids;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Vector3f;

public class ModFluidTypes
{
    public static final net.minecraft.resources.ResourceLocation ETHEREAL_FUEL_STILL_RL = new ResourceLocation("create_cogs_invaders", "block/ethereal_fuel_still");
    public static final ResourceLocation ETHEREAL_FUEL_FLOWING_RL = new ResourceLocation("create_cogs_invaders", "block/ethereal_fuel_flow");

    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "create_cogs_invaders");

    public static final RegistryObject<FluidType> ETHEREAL_FUEL_FLUID_TYPE = registerFluidType(
            "ethereal_fuel",
            new BaseFluidType( ETHEREAL_FUEL_STILL_RL, ETHEREAL_FUEL_FLOWING_RL, null, -1, new Vector3f(120f / 255f, 207f / 255f, 209f / 255f),
                    FluidType.Properties.create().lightLevel(10).density(1200).viscosity(1800)));

    private static RegistryObject<FluidType> registerFluidType(String name, FluidType fluidType)
    {
        // The supplier hands back one instance that was built when the class loaded, not when the
        // registry fires.
        return FLUID_TYPES.register(name, () -> fluidType);
    }

    public static void register(IEventBus eventBus)
    {
        FLUID_TYPES.register(eventBus);
    }
}

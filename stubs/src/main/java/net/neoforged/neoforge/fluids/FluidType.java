// Stand-in for net.neoforged.neoforge.fluids.FluidType (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.fluids;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Physical properties of a fluid (light, density, viscosity, temperature...). */
public class FluidType {
    private String descriptionId;
    private final int lightLevel, density, temperature, viscosity;
    /**
     * NeoForge reads these back through getters such as getDensity, getTemperature and
     * getViscosity, but this stub reads back only lightLevel.
     */
    private final boolean canSwim, canDrown, canPushEntity, canExtinguish, supportsBoating, canConvertToSource, canHydrate;
    private final double motionScale;
    private final float fallDistanceModifier;
    private final Rarity rarity;

    public FluidType(Properties p) {
        this.descriptionId = p.descriptionId; this.lightLevel = p.lightLevel; this.density = p.density; this.temperature = p.temperature;
        this.viscosity = p.viscosity; this.canSwim = p.canSwim; this.canDrown = p.canDrown; this.canPushEntity = p.canPushEntity;
        this.canExtinguish = p.canExtinguish; this.supportsBoating = p.supportsBoating; this.canConvertToSource = p.canConvertToSource;
        this.canHydrate = p.canHydrate; this.motionScale = p.motionScale; this.fallDistanceModifier = p.fallDistanceModifier; this.rarity = p.rarity;
        initializeClient(e -> {});
    }

    /** fluid_type.NAMESPACE.PATH from the registry name, unless the properties gave one. */
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = NeoForgeRegistries.FLUID_TYPES.getKey(this);
            descriptionId = id == null ? "fluid_type.unregistered" : "fluid_type." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }
    public String getDescriptionId(FluidStack stack) { return getDescriptionId(); }
    public Component getDescription(FluidStack stack) { return Component.translatable(getDescriptionId(stack)); }
    public int getLightLevel(FluidStack stack) { return lightLevel; }

    /** Client hook of NeoForge (client render properties); unused by this host. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    @Override public String toString() { return "FluidType{" + descriptionId + "}"; }

    public static final class Properties {
        private String descriptionId;
        private double motionScale = 0.014D;
        /**
         * Unlike NeoForge's Properties, this one has no setter for motionScale, canPushEntity,
         * canExtinguish, canConvertToSource, supportsBoating, canHydrate, fallDistanceModifier or
         * rarity, so each keeps its default.
         */
        private boolean canPushEntity = true, canSwim = true, canDrown, canExtinguish, canConvertToSource, supportsBoating, canHydrate;
        private float fallDistanceModifier = 0.5F;
        private int lightLevel = 0, density = 1000, temperature = 300, viscosity = 1000;
        private Rarity rarity = Rarity.COMMON;

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties canSwim(boolean v) { canSwim = v; return this; }
        public Properties canDrown(boolean v) { canDrown = v; return this; }
        public Properties lightLevel(int v) { lightLevel = v; return this; }
        public Properties density(int v) { density = v; return this; }
        public Properties temperature(int v) { temperature = v; return this; }
        public Properties viscosity(int v) { viscosity = v; return this; }
    }
}

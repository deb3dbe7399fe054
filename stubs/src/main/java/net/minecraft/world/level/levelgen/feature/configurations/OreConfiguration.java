// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration (no registry here serves it); only what this project calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

/** An ore vein: which blocks each ore state replaces, the vein size and the chance to skip air-exposed blocks. */
public class OreConfiguration implements FeatureConfiguration {
    public final List<TargetBlockState> targetStates;
    public final int size;
    public final float discardChanceOnAirExposure;

    /**
     * No range check here; the real codec accepts size only from 0 to 64 and the discard chance
     * only from 0 to 1.
     */
    public OreConfiguration(List<TargetBlockState> targetStates, int size, float discardChanceOnAirExposure) {
        this.targetStates = List.copyOf(targetStates);
        this.size = size;
        this.discardChanceOnAirExposure = discardChanceOnAirExposure;
    }

    public OreConfiguration(List<TargetBlockState> targetStates, int size) { this(targetStates, size, 0.0F); }

    public OreConfiguration(RuleTest target, BlockState state, int size, float discardChanceOnAirExposure) {
        this(List.of(new TargetBlockState(target, state)), size, discardChanceOnAirExposure);
    }

    public OreConfiguration(RuleTest target, BlockState state, int size) { this(target, state, size, 0.0F); }

    public static TargetBlockState target(RuleTest target, BlockState state) { return new TargetBlockState(target, state); }

    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("discard_chance_on_air_exposure", discardChanceOnAirExposure);
        o.addProperty("size", size);
        JsonArray targets = new JsonArray();
        for (TargetBlockState t : targetStates) {
            JsonObject e = new JsonObject();
            JsonObject state = new JsonObject();
            state.addProperty("Name", BuiltInRegistries.BLOCK.getKey(t.state.getBlock()).toString());
            if (!t.state.getValues().isEmpty()) {
                JsonObject props = new JsonObject();
                t.state.getValues().forEach((prop, value) -> props.addProperty(prop.getName(), name(prop, value)));
                state.add("Properties", props);
            }
            e.add("state", state);
            e.add("target", t.target.toJson());
            targets.add(e);
        }
        o.add("targets", targets);
        return o;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String name(Property prop, Comparable value) { return prop.getName(value); }

    public static class TargetBlockState {
        public final RuleTest target;
        public final BlockState state;

        TargetBlockState(RuleTest target, BlockState state) {
            this.target = target;
            this.state = state;
        }
    }
}

// Stand-in for dev.engine_room.flywheel.lib.model.baked.PartialModel (no registry here serves it); only what this project calls.
package dev.engine_room.flywheel.lib.model.baked;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;

/** A model loaded by location; get() is a baked model named after it. */
public final class PartialModel {
    private final ResourceLocation modelLocation;
    private final BakedModel bakedModel;

    private PartialModel(ResourceLocation modelLocation) {
        this.modelLocation = modelLocation;
        bakedModel = new BakedModel() {
            @Override public String toString() { return modelLocation.toString(); }
        };
    }

    public static PartialModel of(ResourceLocation modelLocation) { return new PartialModel(modelLocation); }

    public BakedModel get() { return bakedModel; }
}

/*
 * Draws the assistant drone mob on the client. The body model, baked from its registered layer, is
 * drawn with one fixed texture. An emissive eyes pass and a stolen-item layer are then drawn over
 * it, in the order they are added.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.AssistantDroneStolenItemLayer;
import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.AssistantDroneModel;
import net.nordenor.cci.entity.mob.AssistantDroneEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class AssistantDroneRenderer extends MobRenderer<AssistantDroneEntity, AssistantDroneModel<AssistantDroneEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/assistant_drone.png");
    private static final ResourceLocation EMISSIVE = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/assistant_drone_layer.png");

    public AssistantDroneRenderer(EntityRendererProvider.Context ctx) {
        // 0.35f is the shadow radius, in blocks, that MobRenderer draws under the drone.
        super(ctx, new AssistantDroneModel<>(ctx.bakeLayer(ModModelLayers.ASSISTANT_DRONE_LAYER)), 0.35f);
        // RenderType.eyes draws EMISSIVE at full brightness with additive blending, so lit texels
        // glow in the dark and black or transparent texels add nothing.
        addLayer(new EyesLayer<>(this) {
            @Override
            public RenderType renderType() { return RenderType.eyes(EMISSIVE); }
        });
        // This layer is added after the eyes layer, so each frame it is drawn after the glow pass.
        addLayer(new AssistantDroneStolenItemLayer(this));
    }

    /**
     * Every drone gets the same body texture, whatever its state.
     */
    @Override public ResourceLocation getTextureLocation(AssistantDroneEntity e) { return TEXTURE; }
}

/*
 * Renders a model-based projectile. Each frame it lifts the pose, lets the model pose itself from
 * the entity's age and yaw, and draws it with one fixed texture. It then restores the pose and
 * hands off to the base renderer. Subclasses only supply the baked model and the texture name.
 */
package net.nordenor.cci.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Draws a projectile with its baked model and {@code textures/entities/<name>.png}, posed by the
 * model's own setupAnim (it tumbles with the entity's age).
 */
public abstract class ModelProjectileRenderer<T extends Entity> extends EntityRenderer<T> {
    private final EntityModel<T> model;
    private final ResourceLocation texture;

    protected ModelProjectileRenderer(EntityRendererProvider.Context context, EntityModel<T> model, String name) {
        super(context);
        this.model = model;
        // The name cannon_ball, for example, gives
        // create_cogs_invaders:textures/entities/cannon_ball.png.
        this.texture = ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/" + name + ".png");
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        // Lifts the model's centre to the middle of the entity's box.
        poseStack.translate(0.0F, entity.getBbHeight() / 2.0F, 0.0F);
        // Adding partialTick to tickCount makes the tumble smooth between ticks; yaw goes in as
        // head yaw, which PlaceholderCogModel subclasses without a look path ignore.
        this.model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTick, entityYaw, 0.0F);
        // 0xFFFFFFFF is opaque white, so the texture is drawn untinted.
        this.model.renderToBuffer(poseStack, buffer.getBuffer(this.model.renderType(this.texture)), packedLight, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
        poseStack.popPose();
        // Called after popPose, so whatever the base renderer draws, such as a name tag, is not
        // lifted by the translate.
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return this.texture;
    }
}

/*
 * Renders the mortar ball entity through ModelProjectileRenderer, with the model baked from the
 * mortar ball layer and textures/entities/mortar_ball.png.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.MortarBallModel;
import net.nordenor.cci.entity.projectile.MortarBallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class MortarBallRenderer extends ModelProjectileRenderer<MortarBallEntity> {
    public MortarBallRenderer(EntityRendererProvider.Context context) {
        super(context, new MortarBallModel<>(context.bakeLayer(ModModelLayers.MORTAR_BALL_LAYER)), "mortar_ball");
    }
}

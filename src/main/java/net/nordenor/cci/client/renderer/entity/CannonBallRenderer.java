/*
 * Renders the cannon ball entity through ModelProjectileRenderer, with the model baked from the
 * cannon ball layer and textures/entities/cannon_ball.png.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.CannonBallModel;
import net.nordenor.cci.entity.projectile.CannonBallEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class CannonBallRenderer extends ModelProjectileRenderer<CannonBallEntity> {
    public CannonBallRenderer(EntityRendererProvider.Context context) {
        super(context, new CannonBallModel<>(context.bakeLayer(ModModelLayers.CANNON_BALL_LAYER)), "cannon_ball");
    }
}

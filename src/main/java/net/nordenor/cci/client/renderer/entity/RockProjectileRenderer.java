/*
 * Renders the rock projectile through ModelProjectileRenderer, with the RockProjectileModel baked
 * from its layer and textures/entities/rock_projectile.png, so the cube tumbles as it ages.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.RockProjectileModel;
import net.nordenor.cci.entity.projectile.RockProjectileEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class RockProjectileRenderer extends ModelProjectileRenderer<RockProjectileEntity> {
    public RockProjectileRenderer(EntityRendererProvider.Context context) {
        super(context, new RockProjectileModel<>(context.bakeLayer(ModModelLayers.ROCK_PROJECTILE_LAYER)), "rock_projectile");
    }
}

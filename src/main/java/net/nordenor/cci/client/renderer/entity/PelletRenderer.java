/*
 * Renders the pellet entity through ModelProjectileRenderer, with the PelletModel baked from the
 * pellet layer and textures/entities/pellet.png, so the cube tumbles as it ages.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.PelletModel;
import net.nordenor.cci.entity.projectile.PelletEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PelletRenderer extends ModelProjectileRenderer<PelletEntity> {
    public PelletRenderer(EntityRendererProvider.Context context) {
        super(context, new PelletModel<>(context.bakeLayer(ModModelLayers.PELLET_LAYER)), "pellet");
    }
}

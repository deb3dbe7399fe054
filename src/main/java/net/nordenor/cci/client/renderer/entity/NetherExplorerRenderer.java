/*
 * Draws the nether explorer mob from a baked model layer with one fixed base texture, plus an eyes
 * layer that redraws the same model with a glow image. Its death animation stays upright.
 */
package net.nordenor.cci.client.renderer.entity;

import net.nordenor.cci.client.layers.ModModelLayers;
import net.nordenor.cci.client.model.NetherExplorerModel;
import net.nordenor.cci.entity.mob.NetherExplorerEntity;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.NotNull;

public class NetherExplorerRenderer extends MobRenderer<NetherExplorerEntity, NetherExplorerModel<NetherExplorerEntity>> {
    private static final ResourceLocation NETHER_EXPLORER_LOCATION =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_explorer.png");
    private static final ResourceLocation NETHER_EXPLORER_EMISSIVE =
            ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", "textures/entities/nether_explorer_layer.png");

    /**
     * 0.6F sets the shadow radius. The eyes layer is an anonymous subclass only so that renderType
     * can point at this mob's own emissive image.
     */
    public NetherExplorerRenderer(EntityRendererProvider.Context context) {
        super(context, new NetherExplorerModel<>(context.bakeLayer(ModModelLayers.NETHER_EXPLORER_LAYER)), 0.6F);
        // Emissive layer rendered at full brightness
        this.addLayer(new EyesLayer<>(this) {
            @Override
            public @NotNull RenderType renderType() {
                return RenderType.eyes(NETHER_EXPLORER_EMISSIVE);
            }
        });
    }

    /**
     * Returning zero cancels the sideways roll applied to dying mobs; the entity argument is
     * unused.
     */
    @Override
    protected float getFlipDegrees(NetherExplorerEntity ignored) {
        return 0.0f;
    }

    /**
     * The entity is not inspected, so every explorer shares this one texture.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(NetherExplorerEntity entity) {
        return NETHER_EXPLORER_LOCATION;
    }
}

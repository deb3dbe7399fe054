// Stand-in for com.simibubi.create.foundation.item.render.PartialItemModelRenderer (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.item.render;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.inventory.InventoryMenu;

/** Draws baked models at the current pose, recorded by model name in the render type's buffer. */
public class PartialItemModelRenderer {
    private static final RenderType ITEM = RenderType.itemEntityTranslucentCull(InventoryMenu.BLOCK_ATLAS), GLOWING = RenderType.entityTranslucentEmissive(InventoryMenu.BLOCK_ATLAS);
    private final PoseStack ms;
    private final MultiBufferSource buffer;
    private final int overlay;

    private PartialItemModelRenderer(PoseStack ms, MultiBufferSource buffer, int overlay) { this.ms = ms; this.buffer = buffer; this.overlay = overlay; }

    public static PartialItemModelRenderer of(PoseStack ms, MultiBufferSource buffer, int overlay) { return new PartialItemModelRenderer(ms, buffer, overlay); }

    public void render(BakedModel model, int light) { draw(ITEM, model, light); }
    public void renderSolidGlowing(BakedModel model, int light) { draw(GLOWING, model, light); }

    private void draw(RenderType type, BakedModel model, int light) { BufferBuilder.draw(buffer.getBuffer(type), model.toString(), ms.last(), light, overlay, -1); }
}

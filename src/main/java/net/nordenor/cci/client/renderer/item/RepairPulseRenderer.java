/*
 * Draws the repair pulse item from a box, tubes and cores with no animation and no dependence on
 * the stack. Only the box uses the light passed in. The tubes are drawn at full brightness, and
 * the cores are drawn at full brightness through the glowing solid path, so the inner parts keep
 * the same glow under any world lighting.
 */
package net.nordenor.cci.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class RepairPulseRenderer extends CustomRenderedItemModelRenderer {
  private static ResourceLocation rl(String path) {
    return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
  }

  private static final PartialModel BOX = PartialModel.of(rl("item/repair_pulse/box"));
  private static final PartialModel TUBES = PartialModel.of(rl("item/repair_pulse/tubes"));
  private static final PartialModel CORES = PartialModel.of(rl("item/repair_pulse/cores"));

  @Override
  protected void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
                        ItemDisplayContext transformType, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
    // Both the block and sky light fields are set to 15 in this packed value, which matches
    // LightTexture.FULL_BRIGHT.
    int fullBright = 0xF000F0;
    renderer.render(BOX.get(), light);
    renderer.render(TUBES.get(), fullBright);
    // Drawing the cores last through the glowing path keeps them bright; the box alone changes
    // with world light.
    renderer.renderSolidGlowing(CORES.get(), fullBright);
  }
}

/*
 * Draws the healing pulse item as three stacked partial models with no animation and no use of the
 * stack's state. The outer item takes the world light passed in, while the tube and the core are
 * drawn at full brightness. The core goes through the glowing solid render path, so the inner
 * parts stay lit even in darkness.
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

public class HealingPulseRenderer extends CustomRenderedItemModelRenderer {
  private static ResourceLocation rl(String path) {
    return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
  }

  private static final PartialModel ITEM = PartialModel.of(rl("item/healing_pulse/item"));
  private static final PartialModel TUBE = PartialModel.of(rl("item/healing_pulse/tube"));
  private static final PartialModel CORE = PartialModel.of(rl("item/healing_pulse/core"));

  @Override
  protected void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
                        ItemDisplayContext transformType, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
    // 0xF000F0 packs both block light and sky light at their maximum of 15, shifted into their
    // packed positions; it is the same value as LightTexture.FULL_BRIGHT.
    int fullBright = 0xF000F0;
    renderer.render(ITEM.get(), light);
    // The tube ignores the passed light so it looks the same in any surroundings, unlike the item
    // shell drawn just above.
    renderer.render(TUBE.get(), fullBright);
    renderer.renderSolidGlowing(CORE.get(), fullBright);
  }
}

/*
 * Draws the tesla cannon item as a static body, a coil spinning about its pivot, and an electric
 * overlay shown only while firing. The firing tick count read from the stack drives both the coil
 * speed and whether the overlay appears. All animation comes from global render time, so every
 * cannon that is firing spins in step.
 */
package net.nordenor.cci.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.engine_room.flywheel.lib.transform.TransformStack;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.nordenor.cci.item.TeslaCannonItem;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class TeslaCannonRenderer extends CustomRenderedItemModelRenderer {
  private static ResourceLocation rl(String path) {
    return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
  }

  private static final PartialModel BODY = PartialModel.of(rl("item/tesla_cannon/body"));
  private static final PartialModel COIL = PartialModel.of(rl("item/tesla_cannon/coil"));
  private static final PartialModel ELECTRIC = PartialModel.of(rl("item/tesla_cannon/electric"));

  private static final Vec3 COIL_PIVOT = new Vec3(-0.015625, 0.03125, 0.03125);

  @Override
  protected void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
                        ItemDisplayContext transformType, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
    renderer.render(BODY.get(), light);

    // Any positive tick count counts as firing; zero or a negative count means idle.
    int firingTicks = TeslaCannonItem.getFiringTicks(stack);
    boolean firing = firingTicks > 0;

    float idleSpeed = 0.03f;
    float firingSpeed = 0.5f;
    float speed = firing ? firingSpeed : idleSpeed;
    // At render time 200 the angle is 6 when idle and 100 when firing, so the coil speeds up about
    // seventeen-fold while firing.
    float angle = AnimationTickHolder.getRenderTime() * speed;

    // The push/pop keeps the coil's pivot rotation from affecting the overlay drawn after it.
    ms.pushPose();
    TransformStack.of(ms)
        .translate(COIL_PIVOT)
        .rotateZ(-angle)
        .translateBack(COIL_PIVOT);
    renderer.render(COIL.get(), light);
    ms.popPose();

    // The overlay is unrotated and drawn at full brightness, so the arcs glow regardless of world
    // light.
    if (firing) {
      renderer.render(ELECTRIC.get(), LightTexture.FULL_BRIGHT);
    }
  }
}

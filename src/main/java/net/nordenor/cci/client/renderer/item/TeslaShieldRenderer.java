/*
 * Draws the tesla shield and spins a disk in front of it while the local player is actively using
 * that stack. The shield body is drawn first in every case. The method then returns early unless a
 * player exists and is using an item, the context is a hand or the GUI, and the drawn stack is the
 * one in use. Only after all three checks pass does the disk rotate about its pivot at full
 * brightness.
 */
package net.nordenor.cci.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.engine_room.flywheel.lib.transform.TransformStack;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class TeslaShieldRenderer extends CustomRenderedItemModelRenderer {
  private static ResourceLocation rl(String path) {
    return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
  }

  private static final PartialModel SHIELD = PartialModel.of(rl("item/tesla_shield_blocking/shield"));
  private static final PartialModel DISK = PartialModel.of(rl("item/tesla_shield_blocking/disk"));

  private static final Vec3 DISK_PIVOT = new Vec3(0.0, 0.1875, -0.15625);

  @Override
  protected void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
                        ItemDisplayContext transformType, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
    renderer.render(SHIELD.get(), light);

    Player player = Minecraft.getInstance().player;
    // A null player or a player who is not using an item leaves only the static shield.
    if (player == null || !player.isUsingItem()) {
      return;
    }

    ItemStack using = player.getUseItem();
    boolean isHand = transformType == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
        || transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND
        || transformType == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
        || transformType == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
    boolean isGui = transformType == ItemDisplayContext.GUI;

    // Ground, frame and head contexts never show the disk, even during use.
    if (!isHand && !isGui) {
      return;
    }

    // In hand contexts the drawn stack must be the very same object as the use item, not just
    // equal in contents. In the GUI it must be the object held in the hand being used, so any
    // other inventory slot holding a copy stays still.
    boolean isStackInUse;
    if (isHand) {
      isStackInUse = using == stack;
    } else {
      boolean usingMain = using == player.getMainHandItem();
      boolean usingOff = using == player.getOffhandItem();
      isStackInUse = (usingMain && stack == player.getMainHandItem()) ||
          (usingOff && stack == player.getOffhandItem());
    }

    if (!isStackInUse) return;

    // The speed is fixed, so at render time 50 the angle is 30 in every frame where the disk is
    // shown.
    float time = AnimationTickHolder.getRenderTime();
    float speed = 0.6f;
    float angle = time * speed;

    // The disk rotates about its pivot with the negative angle and is drawn at full brightness,
    // while the shield keeps the world light.
    ms.pushPose();
    TransformStack.of(ms)
        .translate(DISK_PIVOT)
        .rotateZ(-angle)
        .translateBack(DISK_PIVOT);
    renderer.render(DISK.get(), LightTexture.FULL_BRIGHT);
    ms.popPose();
  }
}

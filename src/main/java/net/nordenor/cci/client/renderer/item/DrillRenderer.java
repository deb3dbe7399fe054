/*
 * Draws the hand drill item from three partial models: a static body, and a gear and a bit that
 * spin about their own pivots in opposite directions. The render method picks the netherite or
 * base model set from the stack. It then checks the attack key, the display context and the
 * player's main-hand stack to decide whether this stack is the one being swung. That choice sets
 * which speed scales a shared render-time angle. Each spinning part is wrapped in its own
 * push/pop, so one part's rotation never reaches the other part or the body.
 */
package net.nordenor.cci.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.engine_room.flywheel.lib.transform.TransformStack;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.nordenor.cci.item.DrillItem;
import net.nordenor.cci.registry.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class DrillRenderer extends CustomRenderedItemModelRenderer {
  private static ResourceLocation rl(String path) {
    return ResourceLocation.fromNamespaceAndPath("create_cogs_invaders", path);
  }

  // Base variants
  private static final PartialModel BODY = PartialModel.of(rl("item/hand_drill/body"));
  private static final PartialModel GEAR = PartialModel.of(rl("item/hand_drill/gear"));
  private static final PartialModel BIT = PartialModel.of(rl("item/hand_drill/bit"));

  // Netherite variants
  private static final PartialModel BODY_NETHERITE = PartialModel.of(rl("item/netherite_hand_drill/body"));
  private static final PartialModel GEAR_NETHERITE = PartialModel.of(rl("item/netherite_hand_drill/gear"));
  private static final PartialModel BIT_NETHERITE  = PartialModel.of(rl("item/netherite_hand_drill/bit"));

  /**
   * Only the netherite hand drill item selects the netherite models; every other stack, including
   * the base drill, uses the base set.
   */
  private static boolean isNetherite(ItemStack stack) {
    return stack.is(ModItems.NETHERITE_HAND_DRILL.get());
  }

  private static PartialModel body(ItemStack stack) { return isNetherite(stack) ? BODY_NETHERITE : BODY; }
  private static PartialModel gear(ItemStack stack) { return isNetherite(stack) ? GEAR_NETHERITE : GEAR; }
  private static PartialModel bit(ItemStack stack)  { return isNetherite(stack) ? BIT_NETHERITE  : BIT;  }

  // Pivots are shared by both tiers.
  private static final Vec3 GEAR_PIVOT = new Vec3(0.0, 0.03125, -0.03125);
  private static final Vec3 BIT_PIVOT = new Vec3(0.0, 0.03125, -0.15625);

  /**
   * Two stacks count as the same drill when both are non-empty and share item and components, so
   * two separate but equal copies also match.
   */
  private static boolean sameDrillInstance(ItemStack a, ItemStack b) {
    return !a.isEmpty() && !b.isEmpty() && ItemStack.isSameItemSameComponents(a, b);
  }

  @Override
  protected void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
                        ItemDisplayContext transformType, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
    Minecraft mc = Minecraft.getInstance();
    Player player = mc.player;

    float idleSpeed = 0.03f;
    float miningSpeed = 0.4f;
    float miningCrouchSpeed = 0.6f;

    float speed = idleSpeed;

    boolean attackDown = mc.options.keyAttack.isDown();
    boolean crouching = player != null && player.isShiftKeyDown();

    boolean isFirstLeft = transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
    boolean isFirstRight = transformType == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
    boolean isThirdLeft = transformType == ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
    boolean isThirdRight = transformType == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
    boolean isHandContext = isFirstLeft || isFirstRight || isThirdLeft || isThirdRight;
    boolean isGuiContext = transformType == ItemDisplayContext.GUI;

    // True only when the hand being drawn is on the player's main-arm side; for example, a
    // left-handed player drawn in FIRST_PERSON_LEFT_HAND gives true, and in
    // FIRST_PERSON_RIGHT_HAND gives false.
    boolean isMainHandRender = false;
    ItemStack mainHandStack = ItemStack.EMPTY;
    if (player != null) {
      boolean mainArmRight = player.getMainArm() == HumanoidArm.RIGHT;
      isMainHandRender =
          (mainArmRight && (isFirstRight || isThirdRight)) ||
              (!mainArmRight && (isFirstLeft || isThirdLeft));
      mainHandStack = player.getMainHandItem();
    }

    // In hand contexts only the main-hand render can animate, so an off-hand drill stays at idle
    // speed. In the GUI, any icon matching the main-hand stack animates. Every other context, and
    // a null player, stays idle.
    boolean sameActiveStack = false;
    if (player != null) {
      if (isHandContext) {
        sameActiveStack = isMainHandRender && sameDrillInstance(stack, mainHandStack);
      } else if (isGuiContext) {
        sameActiveStack = sameDrillInstance(stack, mainHandStack);
      }
    }

    boolean shouldAnimateMining = attackDown && sameActiveStack;
    boolean shouldUse3x3Animation = player != null && DrillItem.canUse3x3(stack, player);

    // The faster speed is picked when DrillItem.canUse3x3 accepts the stack for this player, but
    // only while the mining animation is already active.
    if (shouldAnimateMining) {
      speed = shouldUse3x3Animation ? miningCrouchSpeed : miningSpeed;
    }

    // The angle is global render time times speed, not time since mining began. At render time 100
    // this gives 3 when idle, 40 when mining and 60 with the faster speed, so a change of speed
    // makes the parts jump to a new angle.
    float angle = AnimationTickHolder.getRenderTime() * speed;

    renderer.render(body(stack).get(), light);

    // Translating to the pivot, rotating and translating back makes the gear spin around its pivot
    // instead of the model origin; the negative angle turns it against the bit.
    ms.pushPose();
    TransformStack.of(ms)
        .translate(GEAR_PIVOT)
        .rotateZ(-angle)
        .translateBack(GEAR_PIVOT);
    renderer.render(gear(stack).get(), light);
    ms.popPose();

    // The bit uses the positive angle, so it always turns opposite to the gear at the same rate.
    ms.pushPose();
    TransformStack.of(ms)
        .translate(BIT_PIVOT)
        .rotateZ(angle)
        .translateBack(BIT_PIVOT);
    renderer.render(bit(stack).get(), light);
    ms.popPose();
  }
}

// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (no registry here serves it); only what this project calls.
package net.minecraft.client.renderer.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import org.jetbrains.annotations.Nullable;

/**
 * Items with a custom renderer (IClientItemExtensions) are drawn by it; any other item is recorded as
 * "item ID CONTEXT" in the item render type's buffer.
 */
public class ItemRenderer {
    /**
     * The item's model NS:item/PATH resolved through the overrides of assets/NS/models/item/PATH.json: the last
     * override whose every predicate the item's property reaches, else the model itself; named after its location.
     */
    public BakedModel getModel(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        // Reads the item's model JSON from the classpath on each call; Minecraft takes baked
        // models from its model manager, loaded with resources.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem()).withPrefix("item/");
        String model = id.toString();
        try (InputStream in = ItemRenderer.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json")) {
            JsonObject json = in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement o : json.has("overrides") ? json.getAsJsonArray("overrides") : new JsonArray()) {
                boolean matches = true;
                for (Map.Entry<String, JsonElement> p : o.getAsJsonObject().getAsJsonObject("predicate").entrySet()) {
                    ItemPropertyFunction f = ItemProperties.getProperty(stack, ResourceLocation.parse(p.getKey()));
                    matches &= f != null && f.call(stack, level instanceof ClientLevel c ? c : null, entity, seed) >= p.getValue().getAsFloat();
                }
                if (matches) model = ResourceLocation.parse(o.getAsJsonObject().get("model").getAsString()).toString();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String name = model;
        // This model has no quads or transforms and only names its location, unlike Minecraft's
        // baked models.
        return new BakedModel() {
            @Override public String toString() { return name; }
        };
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int seed) {
        renderStatic(null, stack, context, false, poseStack, buffer, level, light, overlay, seed);
    }

    public void renderStatic(@Nullable LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, @Nullable Level level, int light, int overlay, int seed) {
        if (stack.isEmpty()) return;
        poseStack.pushPose();
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        // Any item with a custom renderer is drawn by it here, without the display-context
        // transform; Minecraft uses it only for builtin entity models.
        if (custom != null) {
            poseStack.translate(-0.5F, -0.5F, -0.5F);
            custom.renderByItem(stack, context, poseStack, buffer, light, overlay);
        } else {
            BufferBuilder.draw(buffer.getBuffer(RenderType.itemEntityTranslucentCull(InventoryMenu.BLOCK_ATLAS)),
                    "item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " " + context.name().toLowerCase(java.util.Locale.ROOT), poseStack.last(), light, overlay, -1);
        }
        poseStack.popPose();
    }
}

// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (no registry here serves it); only what this project calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

/** Creates each type's renderer from EntityRenderers the first time it is needed. */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final EntityRendererProvider.Context context;
    private final Quaternionf cameraOrientation = new Quaternionf();

    public EntityRenderDispatcher(ItemRenderer itemRenderer, EntityModelSet models) {
        context = new EntityRendererProvider.Context(this, itemRenderer, new ItemInHandRenderer(itemRenderer), models);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(type);
            if (provider == null) throw new IllegalStateException("No renderer registered for " + type);
            return provider.create(context);
        });
    }

    /**
     * Only translates and renders; Minecraft also applies the render offset and draws shadow, fire
     * and hitboxes.
     */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        getRenderer(entity).render(entity, yaw, partialTick, poseStack, buffer, light);
        poseStack.popPose();
    }

    /**
     * Nothing sets this, so it stays the identity; Minecraft sets it from the camera.
     */
    public Quaternionf cameraOrientation() { return cameraOrientation; }
}

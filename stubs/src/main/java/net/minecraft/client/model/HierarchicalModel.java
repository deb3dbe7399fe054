// Stand-in for net.minecraft.client.model.HierarchicalModel (no registry here serves it); only what this project calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Optional;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import org.joml.Vector3f;

/**
 * Runs keyframe animations over the part tree under root(); animateWalk turns limb swing into
 * time, e.g. swing 2 at maxSpeed 1 gives 100, with the weight capped at 1.
 */
public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    private static final Vector3f CACHE = new Vector3f();

    public abstract ModelPart root();

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) { root().render(poseStack, consumer, light, overlay, color); }

    public Optional<ModelPart> getAnyDescendantWithName(String name) {
        return name.equals("root") ? Optional.of(root()) : root().getAllParts().filter(p -> p.hasChild(name)).findFirst().map(p -> p.getChild(name));
    }

    protected void animate(AnimationState state, AnimationDefinition def, float ageInTicks) {
        state.updateTime(ageInTicks, 1.0F);
        state.ifStarted(s -> KeyframeAnimations.animate(this, def, s.getAccumulatedTime(), 1.0F, CACHE));
    }

    protected void animateWalk(AnimationDefinition def, float limbSwing, float limbSwingAmount, float maxSpeed, float scaleFactor) {
        KeyframeAnimations.animate(this, def, (long) (limbSwing * 50.0F * maxSpeed), Math.min(limbSwingAmount * scaleFactor, 1.0F), CACHE);
    }
}

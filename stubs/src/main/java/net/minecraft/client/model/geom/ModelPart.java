// Stand-in for net.minecraft.client.model.geom.ModelPart (no registry here serves it); only what this project calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A named part with its pose, cubes and children; render records the part's name into a recording buffer. */
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot, xScale = 1, yScale = 1, zScale = 1;
    public boolean visible = true;
    public String name = "root";
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
        // Minecraft's ModelPart keeps no name; here each child takes its map key for render to
        // record, and a part never added as a child keeps "root".
        children.forEach((n, p) -> p.name = n);
    }

    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    public boolean hasChild(String name) { return children.containsKey(name); }

    public Stream<ModelPart> getAllParts() { return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts)); }

    public void setInitialPose(PartPose pose) { initialPose = pose; }
    public void resetPose() { loadPose(initialPose); }

    public void loadPose(PartPose p) {
        x = p.x; y = p.y; z = p.z; xRot = p.xRot; yRot = p.yRot; zRot = p.zRot;
        xScale = yScale = zScale = 1;
    }

    public void offsetPos(Vector3f v) { x += v.x; y += v.y; z += v.z; }
    public void offsetRotation(Vector3f v) { xRot += v.x; yRot += v.y; zRot += v.z; }
    public void offsetScale(Vector3f v) { xScale += v.x; yScale += v.y; zScale += v.z; }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        if (xScale != 1 || yScale != 1 || zScale != 1) poseStack.scale(xScale, yScale, zScale);
    }

    /** Records this part (when it has cubes) and then its children, each at its pose. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        // Records one entry carrying the part's name instead of the cube vertices Minecraft emits,
        // so cube bounds never reach the consumer.
        if (!cubes.isEmpty()) BufferBuilder.draw(consumer, name, poseStack.last(), light, overlay, color);
        for (ModelPart child : children.values()) child.render(poseStack, consumer, light, overlay, color);
        poseStack.popPose();
    }

    /** A box (in model pixels), grown by its deformation. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {}
}

// Stand-in for net.minecraft.client.renderer.RenderType (no registry here serves it); only what this project calls.
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** A render type is its name and texture (equal when both are). */
public class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);
    public final String name;
    @Nullable public final ResourceLocation texture;

    protected RenderType(String name, @Nullable ResourceLocation texture) { this.name = name; this.texture = texture; }

    public static RenderType translucent() { return TRANSLUCENT; }
    /**
     * Each call makes a new object, equal to others by name and texture; Minecraft caches one
     * instance per texture.
     */
    public static RenderType entityCutoutNoCull(ResourceLocation t) { return new RenderType("entity_cutout_no_cull", t); }
    public static RenderType entityTranslucent(ResourceLocation t) { return new RenderType("entity_translucent", t); }
    public static RenderType entityTranslucentEmissive(ResourceLocation t) { return new RenderType("entity_translucent_emissive", t); }
    public static RenderType itemEntityTranslucentCull(ResourceLocation t) { return new RenderType("item_entity_translucent_cull", t); }
    public static RenderType eyes(ResourceLocation t) { return new RenderType("eyes", t); }

    @Override public boolean equals(Object o) { return o instanceof RenderType r && r.name.equals(name) && Objects.equals(r.texture, texture); }
    @Override public int hashCode() { return Objects.hash(name, texture); }
    @Override public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}

// Stand-in for net.neoforged.neoforge.client.model.generators.ModelBuilder (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import org.jetbrains.annotations.Nullable;

/** A generated model: parent, textures (checked to exist) and render type, written as model JSON. */
public class ModelBuilder<T extends ModelBuilder<T>> extends ModelFile {
    @Nullable protected ModelFile parent;
    protected final Map<String, String> textures = new LinkedHashMap<>();
    @Nullable protected ResourceLocation renderType;
    protected final ExistingFileHelper existingFileHelper;

    protected ModelBuilder(ResourceLocation outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation);
        this.existingFileHelper = existingFileHelper;
    }

    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }

    @Override protected boolean exists() { return true; }

    public T parent(ModelFile parent) {
        parent.assertExistence();
        this.parent = parent;
        return self();
    }

    public T texture(String key, ResourceLocation texture) {
        if (!existingFileHelper.exists(texture, ModelProvider.TEXTURE))
            throw new IllegalArgumentException("Texture " + texture + " does not exist in any known resource pack");
        textures.put(key, texture.toString());
        return self();
    }

    /**
     * Only parent, render_type and textures are written here; NeoForge's toJson also writes any
     * ambient occlusion, GUI light, display transforms, elements and custom loader data that were
     * set.
     */
    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        if (parent != null) root.addProperty("parent", parent.getLocation().toString());
        if (renderType != null) root.addProperty("render_type", renderType.toString());
        if (!textures.isEmpty()) {
            JsonObject t = new JsonObject();
            textures.forEach(t::addProperty);
            root.add("textures", t);
        }
        return root;
    }
}

// Stand-in for net.neoforged.neoforge.client.model.generators.ItemModelBuilder (no registry here serves it); only what this project calls.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class ItemModelBuilder extends ModelBuilder<ItemModelBuilder> {
    protected final List<OverrideBuilder> overrides = new ArrayList<>();

    public ItemModelBuilder(ResourceLocation outputLocation, ExistingFileHelper existingFileHelper) {
        super(outputLocation, existingFileHelper);
    }

    @Override
    public JsonObject toJson() {
        JsonObject root = super.toJson();
        // This stub has no way to add overrides, so the list stays empty and no "overrides" array
        // is written; NeoForge's override() method fills it.
        if (!overrides.isEmpty()) {
            JsonArray arr = new JsonArray();
            overrides.forEach(o -> arr.add(o.toJson()));
            root.add("overrides", arr);
        }
        return root;
    }

    public class OverrideBuilder {
        private ModelFile model;
        private final Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            JsonObject p = new JsonObject();
            predicates.forEach((k, v) -> p.addProperty(k.toString(), v));
            o.add("predicate", p);
            o.addProperty("model", model.getLocation().toString());
            return o;
        }
    }
}

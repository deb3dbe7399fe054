// Stand-in for net.minecraft.data.DataProvider (no registry here serves it); only what this project calls.
package net.minecraft.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** "type" and "parent" first, then the other keys in natural order, as Minecraft writes them. */
    Comparator<String> KEY_COMPARATOR = Comparator.comparingInt((String k) -> k.equals("type") ? 0 : k.equals("parent") ? 1 : 2)
            .thenComparing(Comparator.naturalOrder());

    CompletableFuture<?> run(CachedOutput output);

    String getName();

    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        // The game serializes on a background executor and passes a SHA-1 hash of the bytes to the
        // output; this runs on the calling thread, so the returned future is already complete.
        return CompletableFuture.runAsync(() -> {
            try {
                StringWriter sw = new StringWriter();
                JsonWriter writer = new JsonWriter(sw);
                // The game turns off null serialization here, so null members are left out; this
                // writer keeps the gson default and writes them as null.
                writer.setIndent("  ");
                writeSorted(writer, json);
                writer.close();
                output.writeIfNeeded(path, (sw + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException("Failed to save file to " + path, e);
            }
        }, Runnable::run);
    }

    private static void writeSorted(JsonWriter writer, JsonElement json) throws IOException {
        if (json == null || json.isJsonNull()) {
            writer.nullValue();
        } else if (json.isJsonPrimitive()) {
            com.google.gson.JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) writer.value(p.getAsBoolean());
            else if (p.isNumber()) writer.value(p.getAsNumber());
            else writer.value(p.getAsString());
        } else if (json.isJsonArray()) {
            writer.beginArray();
            for (JsonElement e : (JsonArray) json) writeSorted(writer, e);
            writer.endArray();
        } else {
            writer.beginObject();
            List<Map.Entry<String, JsonElement>> entries = new ArrayList<>(((JsonObject) json).entrySet());
            entries.sort(Map.Entry.comparingByKey(KEY_COMPARATOR));
            for (Map.Entry<String, JsonElement> e : entries) {
                writer.name(e.getKey());
                writeSorted(writer, e.getValue());
            }
            writer.endObject();
        }
    }
}

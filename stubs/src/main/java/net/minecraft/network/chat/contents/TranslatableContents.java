// Stand-in for net.minecraft.network.chat.contents.TranslatableContents (no registry here serves it); only what this project calls.
package net.minecraft.network.chat.contents;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

/** A translation key with arguments; resolved against every assets/NS/lang/en_us.json on the classpath. */
public final class TranslatableContents implements ComponentContents {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private static Map<String, String> language;
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() { return key; }
    public Object[] getArgs() { return args; }

    /**
     * Language files load once, merging each en_us.json found under directory classpath roots and
     * skipping jar roots; the public class reads the game's loaded Language instead.
     */
    public static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader cl = TranslatableContents.class.getClassLoader();
                Enumeration<URL> roots = cl.getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if (!"file".equals(root.getProtocol())) continue;
                    java.io.File[] namespaces = new java.io.File(root.toURI()).listFiles();
                    if (namespaces == null) continue;
                    for (java.io.File ns : namespaces) {
                        java.io.File lang = new java.io.File(ns, "lang/en_us.json");
                        if (!lang.isFile()) continue;
                        try (InputStream in = new java.io.FileInputStream(lang)) {
                            JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                            for (Map.Entry<String, JsonElement> e : obj.entrySet()) language.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read language files", e);
            }
        }
        return language;
    }

    @Override public String resolve() {
        String pattern = language().getOrDefault(key, fallback != null ? fallback : key);
        StringBuilder sb = new StringBuilder();
        Matcher m = FORMAT.matcher(pattern);
        int next = 0;
        int last = 0;
        while (m.find()) {
            sb.append(pattern, last, m.start());
            last = m.end();
            if (m.group(2).equals("%")) { sb.append('%'); continue; }
            // Any letter is treated as %s here, and an index past the arguments prints nothing;
            // the public class shows the whole pattern unformatted when it meets a conversion
            // other than s or a bad index.
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index >= 0 && index < args.length) {
                Object a = args[index];
                sb.append(a instanceof Component c ? c.getString() : String.valueOf(a));
            }
        }
        sb.append(pattern.substring(last));
        return sb.toString();
    }

    @Override public boolean equals(Object o) {
        return o instanceof TranslatableContents t && t.key.equals(key) && Objects.equals(t.fallback, fallback) && Arrays.equals(t.args, args);
    }

    @Override public int hashCode() { return Objects.hash(key, fallback, Arrays.hashCode(args)); }
    @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}

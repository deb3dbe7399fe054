// Stand-in for com.simibubi.create.foundation.item.ItemDescription (no registry here serves it); only what this project calls.
package com.simibubi.create.foundation.item;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

/**
 * Create-style item tooltip built from the lang keys "&lt;descriptionId&gt;.tooltip.summary", ".conditionN"/".behaviourN"
 * and ".controlN"/".actionN" (read from assets/&lt;ns&gt;/lang/en_us.json on the classpath, or put into LANG).
 */
public record ItemDescription(List<Component> lines, List<Component> linesOnShift, List<Component> linesOnCtrl) {
    /** Lang entries known to the stand-in; namespaces are loaded from the classpath on first use. */
    public static final Map<String, String> LANG = new ConcurrentHashMap<>();
    private static final Set<String> LOADED_NAMESPACES = new HashSet<>();
    private static final int MAX_WIDTH_PER_LINE = 40;

    @Nullable
    public static ItemDescription create(Item item, FontHelper.Palette palette) {
        return create(item.getDescriptionId() + ".tooltip", palette);
    }

    @Nullable
    public static ItemDescription create(String tooltipKey, FontHelper.Palette palette) {
        String summary = lang(tooltipKey + ".summary");
        if (summary == null) return null;
        List<Component> summaryLines = cut(summary, palette, "");
        List<Component> behaviours = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            String condition = lang(tooltipKey + ".condition" + i);
            String behaviour = lang(tooltipKey + ".behaviour" + i);
            if (condition == null || behaviour == null) break;
            behaviours.add(Component.empty());
            behaviours.add(Component.literal(condition).withStyle(ChatFormatting.GRAY));
            behaviours.addAll(cut(behaviour, palette, " "));
        }
        List<Component> controls = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            String control = lang(tooltipKey + ".control" + i);
            String action = lang(tooltipKey + ".action" + i);
            if (control == null || action == null) break;
            controls.add(Component.literal(control).withStyle(ChatFormatting.GRAY));
            controls.addAll(cut(action, palette, " "));
        }
        boolean hasControls = !controls.isEmpty();

        List<Component> lines = new ArrayList<>();
        lines.add(holdLine("Shift", "Summary", false));
        if (hasControls) lines.add(holdLine("Ctrl", "Controls", false));

        List<Component> onShift = new ArrayList<>();
        onShift.add(holdLine("Shift", "Summary", true));
        if (hasControls) onShift.add(holdLine("Ctrl", "Controls", false));
        onShift.addAll(summaryLines);
        onShift.addAll(behaviours);

        List<Component> onCtrl = new ArrayList<>();
        onCtrl.add(holdLine("Shift", "Summary", false));
        onCtrl.add(holdLine("Ctrl", "Controls", true));
        onCtrl.addAll(controls);
        return new ItemDescription(List.copyOf(lines), List.copyOf(onShift), List.copyOf(onCtrl));
    }

    /** The lines for the current modifier keys: summary with Shift, controls with Ctrl, else the hint lines. */
    public List<Component> getCurrentLines() {
        if (Screen.hasShiftDown()) return linesOnShift;
        if (Screen.hasControlDown() && linesOnCtrl.size() > 1) return linesOnCtrl;
        return lines;
    }

    /**
     * Fixed English wording here, unlike Create, which takes these hold hints from its lang
     * entries.
     */
    private static Component holdLine(String key, String what, boolean pressed) {
        return Component.literal("Hold [").withStyle(ChatFormatting.DARK_GRAY)
                .append(Component.literal(key).withStyle(pressed ? ChatFormatting.WHITE : ChatFormatting.GRAY))
                .append(Component.literal("] for " + what).withStyle(ChatFormatting.DARK_GRAY));
    }

    /** Wraps text and colours it: words between underscores use the palette's highlight. */
    private static List<Component> cut(String text, FontHelper.Palette palette, String indent) {
        List<Component> out = new ArrayList<>();
        boolean highlighted = false;
        for (String line : FontHelper.cutString(text, MAX_WIDTH_PER_LINE)) {
            MutableComponent c = Component.literal(indent);
            String[] parts = line.split("_", -1);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) highlighted = !highlighted;
                if (!parts[i].isEmpty())
                    c.append(Component.literal(parts[i]).withStyle(highlighted ? palette.highlight() : palette.primary()));
            }
            out.add(c);
        }
        return out;
    }

    @Nullable
    static String lang(String key) {
        // Keys come only from LANG and en_us.json files on the classpath, so other languages and
        // resource packs never apply, unlike Create, which looks keys up in the game's loaded
        // language; for item.create.wrench.tooltip.summary the second dot-separated part, create,
        // picks assets/create/lang/en_us.json.
        String[] parts = key.split("\\.");
        if (parts.length > 1) loadNamespace(parts[1]);
        return LANG.get(key);
    }

    private static synchronized void loadNamespace(String namespace) {
        if (!LOADED_NAMESPACES.add(namespace)) return;
        try (InputStream in = ItemDescription.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject obj = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) LANG.putIfAbsent(e.getKey(), e.getValue().getAsString());
        } catch (Exception ignored) {
        }
    }
}

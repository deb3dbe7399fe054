// Stand-in for net.minecraft.world.item.CreativeModeTab (no registry here serves it); only what this project calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

/** A creative tab: title, icon and the items its generator lists (filled on first read or by buildContents). */
public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ResourceLocation> tabsBefore;
    /**
     * No builder method here adds entries, so both lists stay empty; NeoForge's builder fills them
     * through withTabsBefore and withTabsAfter.
     */
    private final List<ResourceLocation> tabsAfter;
    @Nullable
    private ItemStack iconItemStack;
    @Nullable
    private List<ItemStack> displayItems;
    private final List<ItemStack> displayItemsSearchTab = new ArrayList<>();

    CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
        this.tabsBefore = List.copyOf(builder.tabsBefore);
        this.tabsAfter = List.copyOf(builder.tabsAfter);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() {
        return displayName;
    }

    public ItemStack getIconItem() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }

    /** Runs the display-items generator, replacing the previous contents. */
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> parent = new ArrayList<>();
        displayItemsSearchTab.clear();
        // Only the tab's own generator runs here; NeoForge's buildContents also posts an event
        // through which other mods add entries.
        displayItemsGenerator.accept(parameters, (stack, visibility) -> {
            if (stack.getCount() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            for (ItemStack existing : parent)
                if (ItemStack.isSameItemSameComponents(existing, stack))
                    throw new IllegalStateException("Duplicate item in creative tab " + displayName.getString() + ": " + stack);
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) parent.add(stack);
            if (visibility != TabVisibility.PARENT_TAB_ONLY) displayItemsSearchTab.add(stack);
        });
        displayItems = parent;
    }

    public Collection<ItemStack> getDisplayItems() {
        // Reading builds the items once, with permissions and no lookup; Minecraft's
        // getDisplayItems builds nothing and stays empty until buildContents runs.
        if (displayItems == null) buildContents(new ItemDisplayParameters(true, null));
        return Collections.unmodifiableList(displayItems);
    }

    public record ItemDisplayParameters(boolean hasPermissions, @Nullable HolderLookup.Provider holders) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility tabVisibility);

        default void accept(ItemLike item) {
            accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
    }

    public static class Builder {
        private Component displayName = Component.empty();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };
        private final List<ResourceLocation> tabsBefore = new ArrayList<>();
        private final List<ResourceLocation> tabsAfter = new ArrayList<>();

        public Builder title(Component title) {
            this.displayName = title;
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator displayItemsGenerator) {
            this.displayItemsGenerator = displayItemsGenerator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(this);
        }
    }
}

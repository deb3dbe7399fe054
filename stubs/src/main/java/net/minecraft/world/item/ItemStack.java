// Stand-in for net.minecraft.world.item.ItemStack (no registry here serves it); only what this project calls.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.extensions.IItemStackExtension;

import org.jetbrains.annotations.Nullable;

public final class ItemStack implements IItemStackExtension {
    public static final ItemStack EMPTY = new ItemStack((Void) null);

    @Nullable
    private final Item item;
    private int count;
    /** Current component values: the item's defaults, then changes made through set. */
    private final Map<DataComponentType<?>, Object> components;

    private ItemStack(Void unused) {
        this.item = null;
        this.count = 0;
        this.components = new LinkedHashMap<>();
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item == null ? Map.of() : this.item.components());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new LinkedHashMap<>(components);
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int increment) {
        setCount(count + increment);
    }

    public void shrink(int decrement) {
        grow(-decrement);
    }

    public void consume(int amount, @Nullable LivingEntity entity) {
        if (!(entity instanceof Player p && p.getAbilities().instabuild)) shrink(amount);
    }

    public ItemStack split(int amount) {
        int i = Math.min(amount, getCount());
        ItemStack copy = copyWithCount(i);
        shrink(i);
        return copy;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, components);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    /** A stack of another item with this stack's changed components carried over. */
    public ItemStack transmuteCopy(ItemLike newItem, int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack result = new ItemStack(newItem, newCount);
        Map<DataComponentType<?>, Object> defaults = item.components();
        for (DataComponentType<?> type : defaults.keySet())
            if (!components.containsKey(type)) result.components.remove(type);
        components.forEach((type, value) -> {
            if (!Objects.equals(defaults.get(type), value)) result.components.put(type, value);
        });
        return result;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public boolean is(TagKey<Item> tag) {
        return getItem().builtInRegistryHolder().is(tag);
    }

    // ---- components

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (value == null) return (T) components.remove(type);
        return (T) components.put(type, value);
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    // ---- item behaviour, delegated to the item

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        // This stub hands the call straight to the item; Minecraft's ItemStack.useOn also refuses,
        // for players who may not build, blocks that the stack's adventure-mode rules do not
        // allow, and awards the item-used stat when the result counts as use.
        return getItem().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity livingEntity) {
        return getItem().finishUsingItem(this, level, livingEntity);
    }

    public void onUseTick(Level level, LivingEntity livingEntity, int count) {
        getItem().onUseTick(level, livingEntity, this, count);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public void inventoryTick(Level level, Entity entity, int inventorySlot, boolean isCurrentItem) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, inventorySlot, isCurrentItem);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        // The item's result is ignored here; Minecraft awards the player the item-used stat when
        // mineBlock returns true.
        getItem().mineBlock(this, level, state, pos, player);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return getItem().isCorrectToolForDrops(this, state);
    }

    public java.util.List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        java.util.List<Component> lines = new java.util.ArrayList<>();
        // Only the hover name and the item's own lines appear here; Minecraft's tooltip also adds
        // component lines such as enchantments, attribute modifiers and lore, and in advanced mode
        // durability and the item id.
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    // ---- damage

    public boolean isDamageableItem() {
        return has(DataComponents.MAX_DAMAGE) && !has(DataComponents.UNBREAKABLE) && has(DataComponents.DAMAGE);
    }

    public boolean isDamaged() {
        return isDamageableItem() && getDamageValue() > 0;
    }

    public int getDamageValue() {
        return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()));
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    public int getMaxDamage() {
        return getItem().getMaxDamage(this);
    }

    /** Damages the stack; when it breaks the stack shrinks by one and onBreak gets the item. */
    public void hurtAndBreak(int amount, ServerLevel level, @Nullable LivingEntity entity, Consumer<Item> onBreak) {
        if (!isDamageableItem()) return;
        if (entity instanceof Player p && p.getAbilities().instabuild) return;
        // No enchantment reduces the damage here; Minecraft first runs the amount through the
        // stack's enchantments, such as Unbreaking, and fires the durability-changed trigger for
        // server players.
        if (amount > 0 && entity != null) amount = getItem().damageItem(this, amount, entity, onBreak);
        if (amount <= 0) return;
        int newDamage = getDamageValue() + amount;
        setDamageValue(newDamage);
        if (newDamage >= getMaxDamage()) {
            Item broken = getItem();
            shrink(1);
            onBreak.accept(broken);
        }
    }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (entity.level() instanceof ServerLevel serverLevel)
            hurtAndBreak(amount, serverLevel, entity, broken -> entity.onEquippedItemBroken(broken, slot));
    }

    // ---- enchantments

    public ItemEnchantments getTagEnchantments() {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getTagEnchantments());
        mutable.upgrade(enchantment, level);
        set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
    }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        return custom != null ? custom : getItem().getName(this);
    }

    // ---- comparison

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.components.equals(b.components);
    }

    // ---- saving (id, count and the persistent components that differ from the item's defaults)

    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return save(registries, new CompoundTag());
    }

    public Tag save(HolderLookup.Provider registries, Tag outputTag) {
        CompoundTag tag = (CompoundTag) outputTag;
        tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(getItem())));
        tag.putInt("count", getCount());
        CompoundTag patch = new CompoundTag();
        Map<DataComponentType<?>, Object> defaults = getItem().components();
        for (DataComponentType<?> type : defaults.keySet()) {
            if (!components.containsKey(type) && type.codec() != null)
                patch.put("!" + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type), new CompoundTag());
        }
        components.forEach((type, value) -> {
            if (Objects.equals(defaults.get(type), value)) return;
            Tag encoded = encode(type, value);
            if (encoded != null) patch.put(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)), encoded);
        });
        if (!patch.isEmpty()) tag.put("components", patch);
        return tag;
    }

    /** A persistent component value as NBT through its codec; null for transient components. */
    @SuppressWarnings("unchecked")
    @Nullable
    private static <T> Tag encode(DataComponentType<T> type, Object value) {
        Codec<T> codec = type.codec();
        return codec == null ? null : jsonToTag(codec.toJson((T) value));
    }

    private static Tag jsonToTag(com.google.gson.JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag tag = new CompoundTag();
            json.getAsJsonObject().entrySet().forEach(e -> tag.put(e.getKey(), jsonToTag(e.getValue())));
            return tag;
        }
        if (json.isJsonArray()) {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            json.getAsJsonArray().forEach(e -> list.add(jsonToTag(e)));
            return list;
        }
        if (json.isJsonPrimitive()) {
            com.google.gson.JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return net.minecraft.nbt.ByteTag.valueOf(p.getAsBoolean());
            if (p.isString()) return net.minecraft.nbt.StringTag.valueOf(p.getAsString());
            Number n = p.getAsNumber();
            // Bytes and shorts become int tags here, whereas Minecraft encodes through NbtOps,
            // which keeps them as byte and short tags.
            if (n instanceof Integer || n instanceof Short || n instanceof Byte) return net.minecraft.nbt.IntTag.valueOf(n.intValue());
            if (n instanceof Long) return net.minecraft.nbt.LongTag.valueOf(n.longValue());
            if (n instanceof Float) return net.minecraft.nbt.FloatTag.valueOf(n.floatValue());
            return net.minecraft.nbt.DoubleTag.valueOf(n.doubleValue());
        }
        return new CompoundTag();
    }

    private static com.google.gson.JsonElement tagToJson(Tag tag) {
        if (tag instanceof CompoundTag c) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            for (String k : c.getAllKeys()) o.add(k, tagToJson(c.get(k)));
            return o;
        }
        if (tag instanceof net.minecraft.nbt.ListTag l) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (Tag t : l) a.add(tagToJson(t));
            return a;
        }
        if (tag instanceof net.minecraft.nbt.StringTag st) return new com.google.gson.JsonPrimitive(st.getAsString());
        if (tag instanceof net.minecraft.nbt.NumericTag n) return new com.google.gson.JsonPrimitive(n.getAsNumber());
        return com.google.gson.JsonNull.INSTANCE;
    }

    public static java.util.Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag compound) || !compound.contains("id")) return java.util.Optional.empty();
        ResourceLocation id = ResourceLocation.tryParse(compound.getString("id"));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) return java.util.Optional.empty();
        Item item = BuiltInRegistries.ITEM.get(id);
        ItemStack stack = new ItemStack(item, compound.contains("count") ? compound.getInt("count") : 1);
        CompoundTag patch = compound.getCompound("components");
        for (String key : patch.getAllKeys()) {
            boolean removal = key.startsWith("!");
            ResourceLocation typeId = ResourceLocation.tryParse(removal ? key.substring(1) : key);
            if (typeId == null) continue;
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(typeId);
            // Unknown component ids are skipped here and any count is accepted; Minecraft's
            // ItemStack codec fails the whole parse on an unknown component and on a count outside
            // 1 to 99.
            if (type == null) continue;
            if (removal) stack.components.remove(type);
            else decodeInto(stack, type, patch.get(key));
        }
        return java.util.Optional.of(stack);
    }

    private static <T> void decodeInto(ItemStack stack, DataComponentType<T> type, Tag tag) {
        Codec<T> codec = type.codec();
        if (codec == null) return;
        T value = codec.fromJson(tagToJson(tag));
        if (value != null) stack.components.put(type, value);
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}

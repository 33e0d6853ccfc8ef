// Stand-in for Minecraft's ItemStack, with NeoForge's Supplier set; components saved by codec.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean is(Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void shrink(int n) { count -= n; }
    public net.minecraft.network.chat.Component getHoverName() { return getItem().getName(this); }
    public ItemStack copy() { return copyWithCount(count); }
    public Map<DataComponentType<?>, Object> getComponents() { return components; }
    /**
     * Only components set on this stack are seen, while Minecraft falls back to the item's default
     * components.
     */
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    public <T> T set(Supplier<? extends DataComponentType<? super T>> type, T value) { return set(type.get(), value); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() || a.components.equals(b.components)); }
    private static String key(DataComponentType<?> type) { return DATA_COMPONENT_TYPE.getKey(type).toString(); }

    public ItemStack copyWithCount(int n) {
        ItemStack s = isEmpty() ? EMPTY : new ItemStack(item, n);
        if (s != EMPTY) s.components.putAll(components);
        return s;
    }

    public Tag saveOptional(net.minecraft.core.HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag(), saved = new CompoundTag();
        if (isEmpty()) return tag;
        tag.putString("id", item.toString());
        tag.putInt("count", count);
        components.forEach((type, v) -> {
            if (type.codec() != null) saved.put(key(type), ((DataComponentType<Object>) type).codec().encode(v));
        });
        tag.put("components", saved);
        return tag;
    }

    public static ItemStack parseOptional(net.minecraft.core.HolderLookup.Provider registries, CompoundTag tag) {
        if (!tag.contains("id")) return EMPTY;
        // A missing count reads as 0, which makes an empty stack, where Minecraft's codec defaults
        // it to 1.
        ItemStack stack = new ItemStack(ITEM.get(net.minecraft.resources.ResourceLocation.parse(tag.getString("id"))), tag.getInt("count"));
        CompoundTag saved = tag.getCompound("components");
        for (DataComponentType<?> type : DATA_COMPONENT_TYPE)
            if (saved.contains(key(type))) stack.components.put(type, type.codec().decode(saved.get(key(type))));
        return stack;
    }
}

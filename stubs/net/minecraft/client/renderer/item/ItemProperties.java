// Stand-in for Minecraft's ItemProperties (1.21.1).
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) { PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, property); }
    /**
     * Has no generic properties, so a name such as damage gives null here, unlike the real lookup.
     */
    public static ClampedItemPropertyFunction getProperty(ItemStack stack, ResourceLocation name) { return getProperties(stack.getItem()).get(name); }
    public static Map<ResourceLocation, ClampedItemPropertyFunction> getProperties(Item item) { return PROPERTIES.getOrDefault(item, Map.of()); }
}

// Stand-in for Warium CE's items: the three spear missiles.
package com.wariumce.init;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.*;

public class CrustyChunksModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(net.minecraft.core.registries.Registries.ITEM, "wariumce");
    public static final DeferredHolder<Item, Item> SEEKER_SPEAR = item("seeker_spear"), RADAR_SPEAR = item("radar_spear"), STRIKE_SPEAR = item("strike_spear");
    private static DeferredHolder<Item, Item> item(String name) { return REGISTRY.register(name, () -> new Item(new Item.Properties())); }
}

/*
 * Registers the mod's items in the "more_missiles" namespace through a deferred register, so each
 * supplier runs only when the item registry is filled. The block items call get() on ModBlocks
 * holders inside their suppliers, which relies on the block registry being filled before the item
 * registry.
 */
package dev.quadevo.moremissiles.item;

import dev.quadevo.moremissiles.block.ModBlocks;
import dev.quadevo.moremissiles.item.item.RadarToolkitItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "more_missiles");

    public static final DeferredHolder<Item, Item> RADAR_TOOLKIT = ITEMS.register("radar_toolkit",
            () -> new RadarToolkitItem(new Item.Properties()));

    public static final DeferredHolder<Item, Item> HUNTER_MISSILE = ITEMS.register("hunter_missile",
            () -> new Item(new Item.Properties()));

    public static final DeferredHolder<Item, Item> DARK_WING_HARDPOINT = ITEMS.register("dark_wing_hardpoint",
            () -> new BlockItem(ModBlocks.DARK_WING_HARDPOINT.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> WING_HARDPOINT = ITEMS.register("wing_hardpoint",
            () -> new BlockItem(ModBlocks.WING_HARDPOINT.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> EMPTY_WINGTIP_MISSILE_HARDPOINT = ITEMS.register("empty_wingtip_missile_hardpoint",
            () -> new BlockItem(ModBlocks.EMPTY_WINGTIP_MISSILE_HARDPOINT.get(), new Item.Properties()));

    /**
     * The registry ID here is "external_hunter_spear_missile_hardpoint", not the field name; saved
     * items, recipes and models refer to this string.
     */
    public static final DeferredHolder<Item, Item> EXTERNAL_HUNTER_MISSILE_HARDPOINT = ITEMS.register("external_hunter_spear_missile_hardpoint",
            () -> new BlockItem(ModBlocks.EXTERNAL_HUNTER_MISSILE_HARDPOINT.get(), new Item.Properties()));

}

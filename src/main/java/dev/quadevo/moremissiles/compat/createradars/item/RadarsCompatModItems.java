/*
 * Holds the item register for the more_missiles namespace, with a block item for the radar control
 * node. The register must be attached to a mod event bus for its holder to resolve.
 */
package dev.quadevo.moremissiles.compat.createradars.item;

import dev.quadevo.moremissiles.compat.createradars.block.RadarsCompatModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Compat addon items, registered in their own DeferredRegister.
 */
public class RadarsCompatModItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "more_missiles");

    /**
     * The supplier runs at registration time, so the radar control node block must already be
     * registered by then.
     */
    public static final DeferredHolder<Item, Item> RADAR_CONTROL_NODE = ITEMS.register("radar_control_node",
            () -> new BlockItem(RadarsCompatModBlocks.RADAR_CONTROL_NODE.get(), new Item.Properties()));
}

// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.world.level.block.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;

public class Items {
    public static final Item AIR = block(Blocks.AIR), STONE = block(Blocks.STONE), COBBLESTONE = block(Blocks.COBBLESTONE),
            REDSTONE_BLOCK = block(Blocks.REDSTONE_BLOCK),
            GOLD_INGOT = item("gold_ingot"), DIAMOND = item("diamond"), IRON_INGOT = item("iron_ingot");

    private static Item block(Block b) { return ITEM.register(BLOCK.getKey(b), new BlockItem(b, null)); }
    private static Item item(String id) { return ITEM.register(net.minecraft.resources.ResourceLocation.withDefaultNamespace(id), new Item(null)); }
}

// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = register("air"), STONE = register("stone"), WATER = register("water"),
            COBBLESTONE = register("cobblestone"), REDSTONE_BLOCK = register("redstone_block");

    private static Block register(String id) {
        return net.minecraft.core.registries.BuiltInRegistries.BLOCK.register(net.minecraft.resources.ResourceLocation.withDefaultNamespace(id), new Block(null));
    }
}

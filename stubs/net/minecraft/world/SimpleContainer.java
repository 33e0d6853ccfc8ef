// Stand-in for Minecraft's SimpleContainer.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) { java.util.Arrays.fill(items = new ItemStack[size], ItemStack.EMPTY); }

    public ItemStack getItem(int slot) { return items[slot]; }
    /**
     * Skips Minecraft's stack-size limit and setChanged call.
     */
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
}

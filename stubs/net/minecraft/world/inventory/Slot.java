// Stand-in for Minecraft's Slot, with NeoForge's getSlotIndex.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    private final int slot;
    public final net.minecraft.world.Container container;
    public int index;
    public final int x, y;

    public Slot(net.minecraft.world.Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() { return container.getItem(slot); }
    public boolean hasItem() { return !getItem().isEmpty(); }
    public void set(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
    public void setChanged() { container.setChanged(); }
    public int getSlotIndex() { return slot; }
}

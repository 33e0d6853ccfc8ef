// Stand-in for Create's GhostItemMenu: slots from 36 on hold display copies.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public abstract class GhostItemMenu<T> extends MenuBase<T> {
    public ItemStackHandler ghostInventory;
    protected GhostItemMenu(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) { super(type, id, inv, extraData); }
    protected GhostItemMenu(MenuType<?> type, int id, Inventory inv, T contentHolder) { super(type, id, inv, contentHolder); }
    protected abstract ItemStackHandler createGhostInventory();
    protected abstract boolean allowRepeats();
    protected void initAndReadInventory(T contentHolder) { ghostInventory = createGhostInventory(); }

    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        ItemStack carried = getCarried();
        if (slotId < 36) {
            if (slotId >= 0) super.clicked(slotId, button, clickType, player);
            return;
        }
        for (int i = 0; i < ghostInventory.getSlots() && !allowRepeats() && !carried.isEmpty(); i++)
            if (i != slotId - 36 && ItemStack.isSameItemSameComponents(ghostInventory.getStackInSlot(i), carried))
                return;
        ghostInventory.setStackInSlot(slotId - 36, carried.isEmpty() ? ItemStack.EMPTY : carried.copyWithCount(1));
    }
}

// Stand-in for Create's MenuBase: the player's 36 slots come first.
package com.simibubi.create.foundation.gui.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public abstract class MenuBase<T> extends AbstractContainerMenu {
    public Player player;
    public Inventory playerInventory;
    public T contentHolder;
    protected MenuBase(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) { super(type, id); init(inv, createOnClient(extraData)); }
    protected MenuBase(MenuType<?> type, int id, Inventory inv, T contentHolder) { super(type, id); init(inv, contentHolder); }

    protected void init(Inventory inv, T holder) {
        player = inv.player;
        playerInventory = inv;
        initAndReadInventory(contentHolder = holder);
        addSlots();
        broadcastChanges();
    }

    protected abstract T createOnClient(RegistryFriendlyByteBuf extraData);
    protected abstract void initAndReadInventory(T contentHolder);
    protected abstract void addSlots();
    protected abstract void saveData(T contentHolder);

    protected void addPlayerSlots(int x, int y) {
        for (int i = 0; i < 36; i++)
            addSlot(new Slot(playerInventory, i, x + i % 9 * 18, i < 9 ? y + 58 : y + (i / 9 - 1) * 18));
    }

    public void removed(Player player) { super.removed(player); saveData(contentHolder); }

    public boolean stillValid(Player player) {
        return contentHolder != null && (!(contentHolder instanceof com.simibubi.create.foundation.utility.IInteractionChecker c) || c.canPlayerUse(player));
    }
}

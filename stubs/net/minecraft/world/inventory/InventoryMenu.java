// Stand-in for Minecraft's InventoryMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;

public class InventoryMenu extends AbstractContainerMenu {
    /**
     * Adds no slots, unlike Minecraft's inventory menu with its crafting, armour and inventory
     * slots.
     */
    public InventoryMenu(Inventory inventory, boolean active, Player owner) { super(null, 0); }

    public boolean stillValid(Player player) { return true; }
}

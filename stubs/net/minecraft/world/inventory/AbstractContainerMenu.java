// Stand-in for Minecraft's AbstractContainerMenu: slots, carried stack; a click swaps them.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }

    public MenuType<?> getType() { return menuType; }
    public Slot getSlot(int index) { return slots.get(index); }
    public abstract boolean stillValid(Player player);
    public boolean clickMenuButton(Player player, int id) { return false; }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }
    public void broadcastChanges() {}
    public void removed(Player player) {}

    protected Slot addSlot(Slot slot) { slot.index = slots.size(); slots.add(slot); return slot; }

    /**
     * Ignores button and type and always swaps the slot's stack with the carried one, whereas
     * Minecraft merges stacks and handles each click type.
     */
    public void clicked(int slotId, int button, ClickType type, Player player) {
        ItemStack held = getSlot(slotId).getItem();
        getSlot(slotId).set(carried);
        carried = held;
    }
}

// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory, true, this);
    public AbstractContainerMenu containerMenu = inventoryMenu;

    protected Player(net.minecraft.world.level.Level level) { super(net.minecraft.world.entity.EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getInventory().getSelected() : getInventory().offhand; }
    public void sendSystemMessage(Component message) { displayClientMessage(message, false); }
    /**
     * Records the text as a level event, while Minecraft's Player does nothing here and leaves
     * delivery to its server and client subclasses.
     */
    public void displayClientMessage(Component message, boolean actionBar) { level().record((actionBar ? "actionbar " : "message ") + message.getString()); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) getInventory().setItem(getInventory().selected, stack);
        else getInventory().offhand = stack;
    }

    public void closeContainer() { containerMenu.removed(this); containerMenu = inventoryMenu; }
}

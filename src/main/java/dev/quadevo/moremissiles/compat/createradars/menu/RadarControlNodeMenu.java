package dev.quadevo.moremissiles.compat.createradars.menu;

import com.simibubi.create.foundation.gui.menu.GhostItemMenu;

import dev.quadevo.moremissiles.compat.createradars.block.entities.RadarControlNodeBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * Ghost-item frequency setup for {@link RadarControlNodeBlockEntity}: a
 * {@link GhostItemMenu} whose slots hold display-only items, so the node never
 * consumes a real frequency item. Each link gets one row with two frequency
 * slots.
 */
public class RadarControlNodeMenu extends GhostItemMenu<RadarControlNodeBlockEntity> {

    /** Reset-to-defaults: the container-button id the screen fires. */
    public static final int RESET_BUTTON_ID = 0;
    /** X of the first frequency slot in each row; the second sits one slot-width past it. */
    public static final int FIRST_SLOT_X = 117;
    /**
     * The second slot is 22 pixels past the first, for example 117 + 22 = 139.
     */
    public static final int LAST_SLOT_X = FIRST_SLOT_X + 22;
    /** Y of each row (two frequency slots per row), top row first. */
    public static final int[] ROW_Y = {20, 41, 61, 81, 101};
    /** Height of the node's background texture area. */
    public static final int BACKGROUND_HEIGHT = 141;
    /** Top edge of the rendered player-inventory panel. */
    public static final int PLAYER_INVENTORY_Y = 145;

    public RadarControlNodeMenu(MenuType<?> type, int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        super(type, id, inv, extraData);
    }

    public RadarControlNodeMenu(MenuType<?> type, int id, Inventory inv, RadarControlNodeBlockEntity be) {
        super(type, id, inv, be);
    }

    public static RadarControlNodeMenu create(int id, Inventory inv, RadarControlNodeBlockEntity be) {
        return new RadarControlNodeMenu(RadarsCompatModMenuTypes.RADAR_CONTROL_NODE.get(), id, inv, be);
    }

    /** Client-side lookup of the block entity from the position in the server's buffer. */
    @Override
    @OnlyIn(Dist.CLIENT)
    protected RadarControlNodeBlockEntity createOnClient(RegistryFriendlyByteBuf extraData) {
        BlockPos pos = extraData.readBlockPos();
        BlockEntity be = Minecraft.getInstance().level.getBlockEntity(pos);
        // Returns null if no node is at the position on the client, so createGhostInventory and
        // saveData must accept a null holder.
        return be instanceof RadarControlNodeBlockEntity node ? node : null;
    }

    @Override
    protected ItemStackHandler createGhostInventory() {
        // Two slots per link; slot row*2 is the first frequency and row*2+1 the second.
        ItemStackHandler handler = new ItemStackHandler(RadarControlNodeBlockEntity.LINK_COUNT * 2);
        // With a null holder the slots start empty.
        if (contentHolder != null) {
            fill(handler, contentHolder.getFrequencyItems());
        }
        return handler;
    }

    @Override
    protected void addSlots() {
        // Player slots start at y 163, 18 below the drawn inventory panel top of 145.
        addPlayerSlots(8, 163);
        // Two frequency slots per link row.
        for (int row = 0; row < RadarControlNodeBlockEntity.LINK_COUNT; row++) {
            // Slots sit one pixel below the row's label line.
            int y = ROW_Y[row] + 1;
            addSlot(new SlotItemHandler(ghostInventory, row * 2, FIRST_SLOT_X, y));
            addSlot(new SlotItemHandler(ghostInventory, row * 2 + 1, LAST_SLOT_X, y));
        }
    }

    /** The same item may be used in several slots. */
    @Override
    protected boolean allowRepeats() {
        return true;
    }

    public void resetToDefaults() {
        fill(ghostInventory, RadarControlNodeBlockEntity.getDefaultFrequencyItems());
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id == RESET_BUTTON_ID) {
            resetToDefaults();
            // Returning true tells the container-button handling the click was used.
            return true;
        }
        return false;
    }

    @Override
    protected void saveData(RadarControlNodeBlockEntity contentHolder) {
        // Only the server writes to the block entity; client edits reach it through the ghost-slot
        // sync.
        if (contentHolder == null || player.level().isClientSide())
            return;
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < ghostInventory.getSlots(); i++)
            items.add(ghostInventory.getStackInSlot(i));
        contentHolder.setFrequencyItems(items);
    }

    private static void fill(ItemStackHandler handler, List<ItemStack> items) {
        // Copies only as many entries as both sides hold; extra slots keep their old stacks and
        // extra items are dropped.
        for (int i = 0; i < handler.getSlots() && i < items.size(); i++)
            handler.setStackInSlot(i, items.get(i));
    }
}

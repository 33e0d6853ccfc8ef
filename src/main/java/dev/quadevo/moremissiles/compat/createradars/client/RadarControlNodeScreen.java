/*
 * Draws the radar control node's setup window on the client and wires its two buttons to the menu.
 * init sizes the window, then places a reset button and a done button under the two slot columns.
 * renderBg draws the player inventory, the node texture, the title and one label per row, using
 * the row and panel positions from the menu. renderTooltip adds a first or second frequency hint
 * when the cursor is over a ghost slot.
 */
package dev.quadevo.moremissiles.compat.createradars.client;

import com.simibubi.create.foundation.gui.AllIcons;
import com.simibubi.create.foundation.gui.menu.AbstractSimiContainerScreen;
import com.simibubi.create.foundation.gui.widget.IconButton;

import dev.quadevo.moremissiles.compat.createradars.menu.RadarControlNodeMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Ghost-item frequency setup screen for the radar control node: one labelled
 * row of two frequency slots per link, plus reset and done buttons.
 */
public class RadarControlNodeScreen extends AbstractSimiContainerScreen<RadarControlNodeMenu> {

    private static final ResourceLocation BACKGROUND =
            ResourceLocation.fromNamespaceAndPath("more_missiles", "textures/gui/radar_control_node.png");

    private static final int BACKGROUND_WIDTH = 177;
    private static final int BUTTON_Y = 121;

    private static final int TEXT_COLOR = 0xFFFFFF;

    private static final String[] ROW_KEYS = {
            "next_target", "previous_target", "fire", "channel_up", "channel_down"
    };

    public RadarControlNodeScreen(RadarControlNodeMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void init() {
        // The height of 253 covers the node texture (141 tall) and the player inventory panel,
        // which starts at 145. It is set before super.init so that leftPos and topPos are centred
        // on this size.
        setWindowSize(BACKGROUND_WIDTH, 253);
        super.init();

        // The x is shifted one pixel left so the button lines up with the first slot column.
        IconButton reset = new IconButton(leftPos + RadarControlNodeMenu.FIRST_SLOT_X - 1, topPos + BUTTON_Y,
                AllIcons.I_REFRESH);
        reset.setToolTip(Component.translatable("gui.more_missiles.rcn.reset"));
        // Reset fills the client menu with the defaults at once. It also sends RESET_BUTTON_ID so
        // that the server's clickMenuButton does the same; without that packet the server copy
        // would keep the old items.
        reset.withCallback(() -> {
            menu.resetToDefaults();
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId,
                    RadarControlNodeMenu.RESET_BUTTON_ID);
        });

        IconButton done = new IconButton(leftPos + RadarControlNodeMenu.LAST_SLOT_X - 1, topPos + BUTTON_Y,
                AllIcons.I_CONFIRM);
        done.setToolTip(Component.translatable("gui.more_missiles.rcn.done"));
        // Done only closes the container and sends no button id.
        done.withCallback(() -> minecraft.player.closeContainer());

        addRenderableWidgets(reset, done);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
        renderPlayerInventory(graphics, leftPos, topPos + RadarControlNodeMenu.PLAYER_INVENTORY_Y);
        // Only BACKGROUND_HEIGHT rows of the texture are drawn, so the inventory panel at
        // PLAYER_INVENTORY_Y stays below it.
        graphics.blit(BACKGROUND, leftPos, topPos, 0, 0, BACKGROUND_WIDTH,
                RadarControlNodeMenu.BACKGROUND_HEIGHT);
        graphics.drawString(font, title, leftPos + 8, topPos + 6, TEXT_COLOR, false);
        // Row labels on the left of each row's frequency slots.
        for (int row = 0; row < ROW_KEYS.length; row++) {
            // ROW_KEYS and ROW_Y both have five entries, matched by index. Each label sits 5 px
            // below its row top, and the slots in that row sit 1 px below it.
            graphics.drawString(font,
                    Component.translatable("gui.more_missiles.rcn." + ROW_KEYS[row]),
                    leftPos + 8, topPos + RadarControlNodeMenu.ROW_Y[row] + 5,
                    TEXT_COLOR, false);
        }
    }

    @Override
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        // The custom tooltip shows only when nothing is carried and the hovered slot is a ghost
        // slot. Player inventory slots fall through to the default tooltip.
        if (menu.getCarried().isEmpty() && hoveredSlot != null
                && hoveredSlot.container != menu.playerInventory) {
            List<Component> tip = new ArrayList<>();
            if (hoveredSlot.hasItem())
                tip.addAll(getTooltipFromContainerItem(hoveredSlot.getItem()));
            // Ghost slots are added in pairs per row, so even indices are first frequencies and
            // odd ones second. For example, index 5 is the second slot of row index 2.
            boolean first = hoveredSlot.getSlotIndex() % 2 == 0;
            tip.add(Component.translatable(first
                    ? "gui.more_missiles.rcn.first_frequency"
                    : "gui.more_missiles.rcn.second_frequency")
                    .withStyle(ChatFormatting.GOLD));
            graphics.renderComponentTooltip(font, tip, mouseX, mouseY);
        } else {
            // The default handles the carried-item and empty-hover cases.
            super.renderTooltip(graphics, mouseX, mouseY);
        }
    }
}

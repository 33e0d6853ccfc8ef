/*
 * Covers the node's frequency menu. Ten ghost slots hold the five input pairs as (first, second)
 * items. Clicks set a slot without taking the carried stack, and a reset button restores the
 * defaults. Each click goes to both the server and client menus. After closing and a reload, the
 * new pairs drive the node's inputs. stillValid depends on the player's distance and on the node
 * being the same block.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import dev.quadevo.moremissiles.compat.createradars.client.RadarControlNodeScreen;
import dev.quadevo.moremissiles.compat.createradars.menu.RadarControlNodeMenu;

import java.awt.image.BufferedImage;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The node's frequency menu and screen. */
class NodeMenuTest extends GameTest {
    final BlockPos node = new BlockPos(2, 1, 2);

    List<String> ghostItems(AbstractContainerMenu menu) {
        // Index 0 is slot 36 and index 9 is slot 45, each read as an item path.
        return menu.slots.subList(36, 46).stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem().getItem()).getPath()).toList();
    }

    void click(int slot, String item) {
        for (AbstractContainerMenu menu : List.of(player.containerMenu, Minecraft.getInstance().player.containerMenu)) {
            // The copy of five must stay at five, because a ghost click only records the item
            // type.
            ItemStack carried = give(item, 5).copy();
            menu.setCarried(carried);
            menu.clicked(slot, 0, ClickType.PICKUP, player);
            assertEquals(5, carried.getCount(), "a ghost slot uses no item");
            // Clearing the carried stack makes each click start with an empty cursor.
            menu.setCarried(ItemStack.EMPTY);
        }
    }

    @Test
    void ghostSlotsChangeThePairsAndClosingMovesTheLinks() {
        place("radar_control_node", node);
        give("minecraft:air", 1);
        use(node);
        RadarControlNodeMenu menu = (RadarControlNodeMenu) player.containerMenu;
        assertInstanceOf(RadarControlNodeMenu.class, Minecraft.getInstance().player.containerMenu);
        RadarControlNodeScreen screen = (RadarControlNodeScreen) Minecraft.getInstance().screen;
        // Default pairs drive next target, previous target, fire, channel up and channel down, in
        // that order, each with a redstone block first.
        assertEquals(List.of("redstone_block", "gold_ingot", "redstone_block", "diamond", "redstone_block", "iron_ingot",
                "redstone_block", "cobblestone", "redstone_block", "stone"), ghostItems(menu));

        click(36, "minecraft:diamond");
        assertEquals("diamond", ghostItems(menu).get(0));
        // The reset button is sent from the client and restores the default in index 0.
        Minecraft.getInstance().gameMode.handleInventoryButtonClick(menu.containerId, RadarControlNodeMenu.RESET_BUTTON_ID);
        assertEquals("redstone_block", ghostItems(menu).get(0));
        // Slot 37 is the second item of the next-target pair, replacing gold_ingot.
        click(37, "hunter_missile");
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
        screen.render(new GuiGraphics(image), screen.getGuiLeft() + 118, screen.getGuiTop() + 22, 0);
        // A zero pixel in ARGB is fully transparent, so any non-zero value means the background
        // was drawn.
        assertNotEquals(0, image.getRGB(screen.getGuiLeft() + 2, screen.getGuiTop() + 2), "the background is painted");
        Minecraft.getInstance().player.closeContainer();

        server.reload(server.save());
        transmit("minecraft:redstone_block", "minecraft:gold_ingot", 15);
        // The old and new pairs are both held at 15, so the status shows which one the node now
        // answers.
        transmit("minecraft:redstone_block", "more_missiles:hunter_missile", 15);
        tick(1);
        events();
        give("minecraft:air", 1);
        player.setShiftKeyDown(true);
        use(node);
        assertTrue(events().contains("message Inputs: channel up 0, channel down 0, fire 0, next target 15, previous target 0"),
                "the new pair drives TargetUp, the old one does not");
        player.setShiftKeyDown(false);
        use(node);
        // Index 1 still holds hunter_missile after the save and reload.
        assertEquals("hunter_missile", ghostItems(player.containerMenu).get(1), "the pairs survive a reload");
    }

    @Test
    void theMenuIsValidOnlyNearTheNodeItOpened() {
        place("radar_control_node", node);
        give("minecraft:air", 1);
        use(node);
        assertTrue(player.containerMenu.stillValid(player));
        // Nine blocks from the node along z, the menu is no longer valid.
        player.setPos(2.5, 1, 11);
        assertFalse(player.containerMenu.stillValid(player));
        player.setPos(2.5, 1, 4);
        block("minecraft:air", node);
        place("radar_control_node", node);
        // Back within reach, a node placed again at the same position still invalidates the open
        // menu.
        assertFalse(player.containerMenu.stillValid(player), "a replaced node");
    }
}

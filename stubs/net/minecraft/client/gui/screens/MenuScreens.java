// Stand-in for Minecraft's MenuScreens (1.21.1).
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /**
     * Reuses the player's open menu and silently skips a missing factory or mismatched id; the
     * real one builds the menu and warns.
     */
    public static void create(MenuType<?> type, Minecraft mc, int containerId, Component title) {
        ScreenConstructor factory = SCREENS.get(type);
        var menu = mc.player.containerMenu;
        if (factory != null && menu.containerId == containerId) mc.setScreen(factory.create(menu, mc.player.getInventory(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}

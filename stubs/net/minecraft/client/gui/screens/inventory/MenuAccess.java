// Stand-in for Minecraft's MenuAccess (1.21.1).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Declares no getMenu, unlike the real interface.
 */
public interface MenuAccess<T extends AbstractContainerMenu> {}

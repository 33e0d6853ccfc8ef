// Stand-in for Minecraft's MultiPlayerGameMode (1.21.1).
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;

public class MultiPlayerGameMode {
    private final MinecraftServer server;

    public MultiPlayerGameMode(MinecraftServer server) { this.server = server; }

    /**
     * Calls the server menu directly instead of sending a button-click packet.
     */
    public void handleInventoryButtonClick(int containerId, int buttonId) {
        var player = server.getPlayer();
        var menu = player.containerMenu;
        if (menu.containerId == containerId && menu.clickMenuButton(player, buttonId)) menu.broadcastChanges();
    }
}

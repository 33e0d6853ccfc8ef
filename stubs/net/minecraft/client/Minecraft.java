// Stand-in for Minecraft's Minecraft (1.21.1).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    public static Minecraft getInstance() { return instance; }
    /**
     * Posts only ClientTickEvent.Post; under NeoForge the real client tick also fires
     * ClientTickEvent.Pre and runs the full game tick in between.
     */
    public void tick() { NeoForge.EVENT_BUS.post(new ClientTickEvent.Post()); }

    public static Minecraft start(MinecraftServer server) {
        Minecraft mc = instance = new Minecraft();
        mc.level = new ClientLevel(server.overworld());
        mc.player = new LocalPlayer(mc.level, server.getPlayer());
        mc.gameMode = new MultiPlayerGameMode(server);
        return mc;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Always uses a fixed 400 by 300 size, where the real method takes the scaled window size,
        // calls removed on the old screen and opens the title screen for null when no level is
        // loaded.
        if (screen != null) screen.init(this, 400, 300);
    }

    public void openMenuFromServer(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
        player.containerMenu = type.create(containerId, player.getInventory(), extraData);
        MenuScreens.create(type, this, containerId, title);
    }
}

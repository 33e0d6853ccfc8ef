// Stand-in for Minecraft's LocalPlayer (1.21.1).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final ServerPlayer server;

    public LocalPlayer(ClientLevel level, ServerPlayer server) { super(level); this.server = server; uuid = server.getUUID(); }

    @Override public Vec3 position() { return server.position(); }
    @Override public float getYRot() { return server.getYRot(); }
    @Override public boolean isShiftKeyDown() { return server.isShiftKeyDown(); }

    /**
     * Closes the server player's menu directly where the real one sends a close packet.
     */
    @Override
    public void closeContainer() { server.closeContainer(); super.closeContainer(); Minecraft.getInstance().setScreen(null); }
}

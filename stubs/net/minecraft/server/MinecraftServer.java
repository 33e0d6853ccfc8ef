// Stand-in for Minecraft's MinecraftServer: one level, one player and the client.
package net.minecraft.server;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.*;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(overworld);

    public MinecraftServer(java.nio.file.Path gameDir) {
        net.neoforged.fml.config.ConfigTracker.INSTANCE.loadServerConfigs(gameDir.resolve("serverconfig"));
        player.setPos(0.5, 1, 0.5);
        player.setYRot(180);
        Minecraft.start(this);
    }

    public ServerLevel overworld() { return overworld; }
    public ServerPlayer getPlayer() { return player; }
    public CompoundTag save() { return overworld.saveLevel(); }

    public void tickServer() { overworld.tick(); Minecraft.getInstance().tick(); }

    public void reload(CompoundTag tag) {
        overworld.loadLevel(tag.copy());
        net.neoforged.neoforge.common.world.chunk.ForcedChunkManager.validateTickets(overworld);
    }
}

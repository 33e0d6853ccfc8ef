// Stand-in for Minecraft's ClientLevel (1.21.1).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) { super(true); this.server = server; }

    /**
     * Reads the server level directly instead of a packet-synced client copy.
     */
    @Override public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return server.getBlockEntity(pos); }
    @Override public long getGameTime() { return server.getGameTime(); }
}

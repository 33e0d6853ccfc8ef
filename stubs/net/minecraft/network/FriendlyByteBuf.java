// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.*;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf extends DuplicatedByteBuf {
    /**
     * Has own indices; Minecraft's moves the source's.
     */
    public FriendlyByteBuf(ByteBuf source) { super(source); }

    public BlockPos readBlockPos() { return BlockPos.STREAM_CODEC.decode(this); }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) { BlockPos.STREAM_CODEC.encode(this, pos); return this; }
}

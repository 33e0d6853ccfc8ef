// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

public class ChunkPos {
    public static long asLong(net.minecraft.core.BlockPos pos) { return pos.getX() >> 4 & 0xFFFFFFFFL | (long) (pos.getZ() >> 4) << 32; }
    public static int getX(long chunk) { return (int) chunk; }
    public static int getZ(long chunk) { return (int) (chunk >>> 32); }
}

// Stand-in for Minecraft's NbtUtils: block positions only.
package net.minecraft.nbt;

import java.util.Optional;
import net.minecraft.core.BlockPos;

public final class NbtUtils {
    public static Optional<BlockPos> readBlockPos(CompoundTag tag, String key) {
        return tag.get(key) instanceof IntArrayTag a ? Optional.of(BlockPos.CODEC.decode(a)) : Optional.empty();
    }

    public static Tag writeBlockPos(BlockPos pos) { return BlockPos.CODEC.encode(pos); }
}

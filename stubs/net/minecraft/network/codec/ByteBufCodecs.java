// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;
import java.util.function.*;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
        for (; (v & ~0x7F) != 0; v >>>= 7) b.writeByte(v & 0x7F | 0x80);
        b.writeByte(v);
    }, b -> {
        int v = 0;
        // No length limit; Minecraft throws after five bytes.
        for (int shift = 0, in = 0x80; (in & 0x80) != 0; shift += 7) v |= ((in = b.readByte()) & 0x7F) << shift;
        return v;
    });

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((b, v) -> VAR_INT.encode(b, toId.applyAsInt(v)), b -> byId.apply(VAR_INT.decode(b)));
    }
}

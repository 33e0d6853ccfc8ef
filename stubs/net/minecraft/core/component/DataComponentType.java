// Stand-in for Minecraft's DataComponentType (a class; the builder is the built type).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class DataComponentType<T> {
    Codec<T> codec;

    public static <T> Builder<T> builder() { return new Builder<>(); }

    public Codec<T> codec() { return codec; }
    public String toString() { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this)); }

    public static class Builder<T> extends DataComponentType<T> {
        public Builder<T> persistent(Codec<T> c) { codec = c; return this; }
        /**
         * Ignores the stream codec, which the real builder keeps for network syncing.
         */
        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> s) { return this; }
        public DataComponentType<T> build() { return this; }
    }
}

/*
 * Two-state toolkit mode that next() cycles through, with codecs for saving and for network sync.
 */
package dev.quadevo.moremissiles.utils.itemstates;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

public enum ToolkitMode implements  StringRepresentable{
    LINKING("linking"),
    CONFIGURING("configuring");

    public static final Codec<ToolkitMode> CODEC = Codec.stringResolver(ToolkitMode::name, ToolkitMode::valueOf);

    /**
     * Sent as the ordinal, so reordering or inserting constants changes which mode a given wire
     * value decodes to.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ToolkitMode> STREAM_CODEC =
            ByteBufCodecs.idMapper(i -> values()[i], ToolkitMode::ordinal).cast();

    private String name;

    ToolkitMode(String name) {
        this.name = name;
    }

    /**
     * Wraps around: CONFIGURING (ordinal 1) gives (1 + 1) % 2 = 0, which is LINKING.
     */
    public ToolkitMode next() {
        ToolkitMode[] modes = values();
        return modes[(ordinal() + 1) % modes.length];
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}

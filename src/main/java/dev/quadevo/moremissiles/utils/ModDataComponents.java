/*
 * Registers the Radar Toolkit's item data components in the more_missiles namespace. Each
 * component is saved with its codec and synced to clients with its stream codec.
 */
package dev.quadevo.moremissiles.utils;

import dev.quadevo.moremissiles.utils.itemstates.ToolkitMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "more_missiles");

    /**
     * The toolkit mode is saved with ToolkitMode.CODEC and sent to clients with its stream codec.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ToolkitMode>> MODE = DATA_COMPONENTS.register("mode",
            () -> DataComponentType.<ToolkitMode>builder()
                    .persistent(ToolkitMode.CODEC)
                    .networkSynchronized(ToolkitMode.STREAM_CODEC)
                    .build());

    // The position the Radar Toolkit copied last.
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<BlockPos>> LINKER_POS = DATA_COMPONENTS.register("linker_pos",
            () -> DataComponentType.<BlockPos>builder()
                    .persistent(BlockPos.CODEC)
                    .networkSynchronized(BlockPos.STREAM_CODEC)
                    .build());
}

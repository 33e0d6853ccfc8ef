/*
 * Holds the deferred block register for the radar compat blocks in the more_missiles namespace.
 * Its one entry is a radar control node with strength 1.0 and no occlusion.
 */
package dev.quadevo.moremissiles.compat.createradars.block;

import dev.quadevo.moremissiles.compat.createradars.block.block.RadarControlNodeBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RadarsCompatModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "more_missiles");

    /**
     * noOcclusion stops the block from hiding neighbouring faces, which matters when its model
     * does not fill the whole cube.
     */
    public static final DeferredHolder<Block, Block> RADAR_CONTROL_NODE = BLOCKS.register("radar_control_node",
        () -> new RadarControlNodeBlock(BlockBehaviour.Properties.of()
            .strength(1.0F)
            .noOcclusion()
        )
    );
}

/*
 * All behaviour comes from HardpointBlock; this variant adds no fields, states or overrides of its
 * own.
 */
package dev.quadevo.moremissiles.block.block;

import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DarkHardpointBlock extends HardpointBlock implements EntityBlock {

    public DarkHardpointBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

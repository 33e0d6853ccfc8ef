/*
 * Wingtip hardpoint that keeps the facing chosen in HardpointBlock but sets its mount type from
 * the face that was clicked: BOTTOM when placed against an underside, TOP otherwise.
 */
package dev.quadevo.moremissiles.block.block;

import dev.quadevo.moremissiles.block.states.HardpointType;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class WingtipHardpointBlock extends HardpointBlock {

    public WingtipHardpointBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Hangs under a block when placed against its underside, otherwise sits on top.
        HardpointType type = context.getClickedFace() == Direction.DOWN ? HardpointType.BOTTOM : HardpointType.TOP;
        // The facing from the parent is kept; only TYPE is replaced.
        return super.getStateForPlacement(context).setValue(TYPE, type);
    }
}

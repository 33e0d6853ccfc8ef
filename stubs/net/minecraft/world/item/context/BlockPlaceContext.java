// Stand-in for Minecraft's BlockPlaceContext: places one block out from the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext c) { super(c.getPlayer(), c.getHand(), c.getHitResult()); }

    /**
     * Always offset; Minecraft keeps a replaceable clicked block.
     */
    public BlockPos getClickedPos() { return super.getClickedPos().relative(getClickedFace()); }

    public boolean canPlace() {
        var s = getLevel().getBlockState(getClickedPos());
        return s.isAir() || s.is(net.minecraft.world.level.block.Blocks.WATER);
    }
}

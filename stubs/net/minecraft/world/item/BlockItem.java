// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext ctx = new BlockPlaceContext(context);
        var state = ctx.canPlace() ? block.getStateForPlacement(ctx) : null;
        if (state == null) return InteractionResult.FAIL;
        // Minecraft also plays a placement sound and calls the block's placer callback after
        // placing, and this stub does neither.
        ctx.getLevel().setBlock(ctx.getClickedPos(), state, Block.UPDATE_ALL);
        if (!ctx.getPlayer().getAbilities().instabuild) ctx.getItemInHand().shrink(1);
        return InteractionResult.sidedSuccess(ctx.getLevel().isClientSide());
    }
}

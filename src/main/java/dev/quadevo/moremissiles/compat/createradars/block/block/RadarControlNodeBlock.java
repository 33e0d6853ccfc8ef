/*
 * Radar control node block. Clicking with an empty hand reaches useWithoutItem, which on the
 * server shows the node's status to a sneaking player or otherwise opens the node's menu, writing
 * the block position into the opening data. A click with an item skips this so the item can act on
 * the node. A server-only ticker forwards each tick to the RadarControlNodeBlockEntity created
 * here.
 */
package dev.quadevo.moremissiles.compat.createradars.block.block;

import dev.quadevo.moremissiles.compat.createradars.block.entities.RadarControlNodeBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class RadarControlNodeBlock extends Block implements EntityBlock {

    public RadarControlNodeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack itemStack, BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // With an item in hand the click goes to the item, so the Radar Toolkit can copy this position.
        return itemStack.isEmpty()
                ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
                : ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState blockState, Level level, BlockPos blockPos, Player player, BlockHitResult blockHitResult) {
        // Without a node block entity at this position the click passes on.
        if (!(level.getBlockEntity(blockPos) instanceof RadarControlNodeBlockEntity node)) return InteractionResult.PASS;
        // The status and the menu are handled only on the server.
        if (!level.isClientSide()) {
            if (player.isShiftKeyDown()) {
                node.showStatus(player);
            } else if (player instanceof ServerPlayer serverPlayer) {
                // The menu finds the node on the client from this position.
                serverPlayer.openMenu(node, buf -> buf.writeBlockPos(blockPos));
            }
        }
        // Success on both sides, so the client also treats the click as handled.
        return InteractionResult.SUCCESS;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new RadarControlNodeBlockEntity(blockPos, blockState);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState blockState, BlockEntityType<T> type) {
        // The client gets no ticker; the node ticks only on the server.
        return level.isClientSide() ? null : (tickLevel, pos, state, blockEntity) -> {
            if (blockEntity instanceof RadarControlNodeBlockEntity node) {
                node.tick();
            }
        };
    }
}

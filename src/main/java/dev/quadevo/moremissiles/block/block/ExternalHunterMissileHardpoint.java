/*
 * Defines an externally mounted Hunter hardpoint block. It starts facing north, typed EXTERNAL and
 * empty, and uses a full-width hitbox that reaches slightly below the block. On the server, item
 * use reloads it through HardpointProcedures.reloadHunter. Its block entity is a
 * HunterHardpointBlockEntity, so firing goes through the Hunter-only launch logic.
 */
package dev.quadevo.moremissiles.block.block;

import dev.quadevo.moremissiles.block.entity.HunterHardpointBlockEntity;
import dev.quadevo.moremissiles.block.states.HardpointType;
import dev.quadevo.moremissiles.block.states.Missiletype;
import dev.quadevo.moremissiles.utils.procedures.HardpointProcedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExternalHunterMissileHardpoint extends HardpointBlock implements EntityBlock {

    /**
     * Block.box works in sixteenths of a block, so a minY of -1 extends the outline 1/16 below the
     * block floor, while the other faces match a full cube.
     */
    public static final VoxelShape HITBOX = Block.box(0, -1, 0, 16, 16, 16);

    public ExternalHunterMissileHardpoint(BlockBehaviour.Properties properties) {
        super(properties);

        this.registerDefaultState(this.getStateDefinition().any()
                .setValue(FACING, Direction.NORTH)
                .setValue(TYPE, HardpointType.EXTERNAL)
                .setValue(MISSILE_TYPE, Missiletype.EMPTY));
    }

    @Override
    public @NotNull VoxelShape getShape(BlockState blockState, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return HITBOX;
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(ItemStack itemStack, BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // Only the server changes state; the client just returns its side-appropriate success, so
        // the hand swings without predicting the reload.
        if (!level.isClientSide()) {
            Missiletype current = blockState.getValue(MISSILE_TYPE);
            Missiletype updated = HardpointProcedures.reloadHunter(current, player, interactionHand);
            // The block is written only when reloadHunter returns a different missile type, which
            // avoids a needless update and resync; UPDATE_ALL then notifies neighbours and clients
            // of the new load.
            if (updated != current) {
                level.setBlock(blockPos, blockState.setValue(MISSILE_TYPE, updated), Block.UPDATE_ALL);
            }
        }

        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new HunterHardpointBlockEntity(blockPos, blockState);
    }
}

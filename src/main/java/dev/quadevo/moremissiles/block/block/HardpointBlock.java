/*
 * Missile hardpoint block whose state holds its facing, mount type and loaded missile. On the
 * server, clicking it with an item asks HardpointProcedures.reloadWarium for the new missile type
 * and writes it into the state only when it changed. Each server tick goes to the
 * HardpointBlockEntity that newBlockEntity creates for it.
 */
package dev.quadevo.moremissiles.block.block;

import dev.quadevo.moremissiles.block.entity.HardpointBlockEntity;
import dev.quadevo.moremissiles.block.states.HardpointType;
import dev.quadevo.moremissiles.block.states.Missiletype;
import dev.quadevo.moremissiles.block.states.ModBlockStates;
import dev.quadevo.moremissiles.utils.procedures.HardpointProcedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HardpointBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<HardpointType> TYPE = ModBlockStates.HARDPOINT_TYPE;
    public static final EnumProperty<Missiletype> MISSILE_TYPE = ModBlockStates.MISSILE_TYPE;

    /**
     * Box in pixels: 2 to 14 across x, 4 to 12 up y and the full 0 to 16 along z. It is returned
     * for every facing and is not rotated.
     */
    public static final VoxelShape SHAPE = Block.box(2, 4, 0, 14, 12, 16);

    public HardpointBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A new hardpoint faces north, is a wing mount and is empty.
        this.registerDefaultState(this.getStateDefinition().any()
                .setValue(FACING, Direction.NORTH)
                .setValue(TYPE, HardpointType.WING)
                .setValue(MISSILE_TYPE, Missiletype.EMPTY));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be declared here, or the default state set in the constructor
        // could not hold them.
        builder.add(FACING, TYPE, MISSILE_TYPE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces the way the player looks, so missiles launch away from the player.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public @NotNull VoxelShape getShape(BlockState blockState, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(ItemStack itemStack, BlockState blockState, Level level, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // Only the server changes the loaded missile; the client sees the result when the block
        // updates.
        if (!level.isClientSide()) {
            Missiletype current = blockState.getValue(MISSILE_TYPE);
            Missiletype updated = HardpointProcedures.reloadWarium(current, player, interactionHand);
            // setBlock runs only on a change; loading an already loaded hardpoint leaves the state
            // untouched.
            if (updated != current) {
                level.setBlock(blockPos, blockState.setValue(MISSILE_TYPE, updated), Block.UPDATE_ALL);
            }
        }
        // Success on the client and consume on the server, even when nothing was loaded, so the
        // click never falls through to another interaction.
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new HardpointBlockEntity(blockPos, blockState);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState blockState, BlockEntityType<T> type) {
        // Launching and control-node pairing run on the server only.
        return level.isClientSide() ? null : (tickLevel, pos, state, blockEntity) -> {
            // The type check keeps the ticker from calling tick on a block entity of another
            // class.
            if (blockEntity instanceof HardpointBlockEntity hardpoint) {
                hardpoint.tick();
            }
        };
    }
}

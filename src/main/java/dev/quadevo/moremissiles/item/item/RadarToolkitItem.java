/*
 * Adds a handheld tool whose mode is stored on the item stack and changed by right-clicking the
 * air. Using it on a block with a block entity does different things by mode. In LINKING mode, a
 * plain click copies the block's position onto the stack. A shift-click then writes that copied
 * position into the clicked block entity's persistent data, under Control keys for blocks tagged
 * LINKABLE and under Radar keys otherwise. In any other mode, clicking a LINKABLE block steps its
 * stored channel through 0 to 15.
 */
package dev.quadevo.moremissiles.item.item;

import dev.quadevo.moremissiles.block.ModBlockTags;
import dev.quadevo.moremissiles.utils.ModDataComponents;
import dev.quadevo.moremissiles.utils.itemstates.ToolkitMode;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RadarToolkitItem extends Item {

    /**
     * The channel step in useOn takes the remainder by MAX_CHANNEL + 1, so changing this moves the
     * point where the channel wraps.
     */
    private static final int MAX_CHANNEL = 15; // inclusive (0-15)

    public RadarToolkitItem(Properties properties) {
        super(properties);
    }


    /**
     * A stack with no mode yet counts as LINKING, so the first right-click advances from LINKING
     * to whatever next() returns; this runs on both sides and always reports success.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);

        ToolkitMode currentMode = stack.getOrDefault(ModDataComponents.MODE.get(), ToolkitMode.LINKING);
        ToolkitMode newMode = currentMode.next();

        stack.set(ModDataComponents.MODE.get(), newMode);

        return InteractionResultHolder.success(stack);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos clickedPos = context.getClickedPos();
        BlockState blockState = level.getBlockState(clickedPos);
        ItemStack stack = context.getItemInHand();
        Player player = context.getPlayer();
        ToolkitMode currentMode = stack.getOrDefault(ModDataComponents.MODE.get(), ToolkitMode.LINKING);

        // Every mode keeps its data in the block entity, so blocks without one are ignored and the
        // click passes to other handlers.
        BlockEntity be = level.getBlockEntity(clickedPos);
        if (be == null) return InteractionResult.PASS;

        if (currentMode == ToolkitMode.LINKING) {
            // A null player, as when the use is not driven by a player, matches neither branch and
            // falls through to PASS.
            if (player != null && !player.isShiftKeyDown()) { // click a block to copy its position
                stack.set(ModDataComponents.LINKER_POS, clickedPos);

                // Only the server sends the action-bar text, which shows the copied coordinates.
                if (!level.isClientSide()) {
                    player.displayClientMessage(
                            Component.translatable("item.more_missiles.radar_toolkit.copied",
                                    clickedPos.getX(), clickedPos.getY(), clickedPos.getZ()),
                            true // actionBar
                    );
                }

                level.playSound(
                        null,
                        clickedPos,
                        SoundEvents.UI_BUTTON_CLICK.value(),
                        SoundSource.PLAYERS,
                        1f,
                        1f
                );
                return InteractionResult.SUCCESS;
            } else if (player != null && player.isShiftKeyDown()) { // shift-click a block to link it to the copied position
                // The copied position is never cleared after linking, so one copy can be linked
                // into any number of blocks.
                BlockPos pendingPos = stack.get(ModDataComponents.LINKER_POS.get());

                if (pendingPos == null) {
                    if (!level.isClientSide()) {
                        player.displayClientMessage(
                                Component.translatable("item.more_missiles.radar_toolkit.nothing_copied"),
                                true
                        );
                    }
                    return InteractionResult.PASS;
                }

                String linkedKey;
                // linkable blocks: tag on a block is ModBlockTags.LINKABLE
                if (blockState.is(ModBlockTags.LINKABLE)) {
                    // Coordinates are stored as separate doubles, so a copied (10, 64, -3) becomes
                    // ControlX=10.0, ControlY=64.0 and ControlZ=-3.0.
                    be.getPersistentData().putDouble("ControlX", pendingPos.getX());
                    be.getPersistentData().putDouble("ControlY", pendingPos.getY());
                    be.getPersistentData().putDouble("ControlZ", pendingPos.getZ());
                    linkedKey = "item.more_missiles.radar_toolkit.linked_control";
                } else {
                    // Any block entity without the LINKABLE tag takes this branch, whatever kind
                    // of block it is.
                    be.getPersistentData().putDouble("RadarX", pendingPos.getX());
                    be.getPersistentData().putDouble("RadarY", pendingPos.getY());
                    be.getPersistentData().putDouble("RadarZ", pendingPos.getZ());
                    linkedKey = "item.more_missiles.radar_toolkit.linked_radar";
                }
                // This marks the block entity dirty so the chunk saves the new keys.
                be.setChanged();

                if (!level.isClientSide()) {
                    player.displayClientMessage(
                            Component.translatable(
                                    linkedKey,
                                    pendingPos.getX(), pendingPos.getY(), pendingPos.getZ()
                            ),
                            true
                    );
                }

                level.playSound(
                        null,
                        clickedPos,
                        SoundEvents.EXPERIENCE_ORB_PICKUP,
                        SoundSource.PLAYERS,
                        1f,
                        1f
                );
                return InteractionResult.SUCCESS;
            }
        } else {
            // Outside LINKING mode, blocks without the LINKABLE tag fall through to PASS.
            if (blockState.is(ModBlockTags.LINKABLE)) {
                // The channel is read and written only on the server; the client just reports
                // success so the hand swings.
                if (level.isClientSide()) {
                    return InteractionResult.SUCCESS;
                }
                // cycle to the next channel, wrapping back to 0
                double channel = (be.getPersistentData().getDouble("Channel") + 1) % (MAX_CHANNEL + 1);

                be.getPersistentData().putDouble("Channel", channel);
                be.setChanged();

                if (player != null) {
                    player.displayClientMessage(
                            Component.translatable(
                                    "item.more_missiles.radar_toolkit.channel",
                                    (int) channel
                            ),
                            true
                    );
                }

                level.playSound(
                        null,
                        clickedPos,
                        SoundEvents.EXPERIENCE_ORB_PICKUP,
                        SoundSource.PLAYERS,
                        1f,
                        1f
                );


                return InteractionResult.SUCCESS;
            }
        }
        // This is reached by a null player in LINKING mode, or by a block without the LINKABLE tag
        // in any other mode.
        return InteractionResult.PASS;

    }
}

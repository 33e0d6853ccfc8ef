// Stand-in for Minecraft's UseOnContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        hitResult = hit;
    }

    protected final BlockHitResult getHitResult() { return hitResult; }
    public BlockPos getClickedPos() { return hitResult.getBlockPos(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    /**
     * Reads the player's hand on each call, whereas Minecraft's context keeps the stack it was
     * built with.
     */
    public net.minecraft.world.item.ItemStack getItemInHand() { return player.getItemInHand(hand); }
    public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public net.minecraft.world.level.Level getLevel() { return player.level(); }
    public Direction getHorizontalDirection() { return player.getDirection(); }
}

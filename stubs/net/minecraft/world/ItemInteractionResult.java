// Stand-in for Minecraft's ItemInteractionResult.
package net.minecraft.world;

public enum ItemInteractionResult {
    /**
     * Lacks Minecraft's CONSUME_PARTIAL.
     */
    SUCCESS, CONSUME, FAIL, PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION;

    public boolean consumesAction() { return ordinal() < 2; }
    public static ItemInteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
    public InteractionResult result() { return InteractionResult.values()[Math.min(ordinal(), 3)]; }
}

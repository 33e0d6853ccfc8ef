// Stand-in for Minecraft's InteractionResult.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Lacks SUCCESS_NO_ITEM_USED and CONSUME_PARTIAL.
     */
    SUCCESS, CONSUME, FAIL, PASS;

    public boolean consumesAction() { return ordinal() < 2; }
    public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}

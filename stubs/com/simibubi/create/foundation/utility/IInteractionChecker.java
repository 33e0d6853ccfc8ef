// Stand-in for Create's IInteractionChecker.
package com.simibubi.create.foundation.utility;

public interface IInteractionChecker {
    default boolean canPlayerUse(net.minecraft.world.entity.player.Player player) { return true; }
}

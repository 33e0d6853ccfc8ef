// Stand-in for Create's IRedstoneLinkable.
package com.simibubi.create.content.redstone.link;

public interface IRedstoneLinkable {
    int getTransmittedStrength();
    void setReceivedStrength(int power);
    boolean isListening();
    boolean isAlive();
    net.createmod.catnip.data.Couple<RedstoneLinkNetworkHandler.Frequency> getNetworkKey();
    net.minecraft.core.BlockPos getLocation();
}

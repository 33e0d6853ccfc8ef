// Stand-in for Minecraft's ServerPlayer, with NeoForge's openMenu(provider, extra data).
package net.minecraft.server.level;

import net.minecraft.network.RegistryFriendlyByteBuf;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    private int containerCounter;

    public ServerPlayer(ServerLevel level) { super(level); level.players().add(this); }

    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, java.util.function.Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != inventoryMenu) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        // No null check; Minecraft returns an empty OptionalInt when createMenu gives null.
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        var buf = new RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer(), level().registryAccess());
        extraDataWriter.accept(buf);
        net.minecraft.client.Minecraft.getInstance().openMenuFromServer(containerMenu.getType(), containerCounter, provider.getDisplayName(), buf);
        return java.util.OptionalInt.of(containerCounter);
    }
}

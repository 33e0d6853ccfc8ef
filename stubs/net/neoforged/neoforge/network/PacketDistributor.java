// Stand-in for NeoForge's PacketDistributor: encodes, decodes, calls the client handler at once.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private static final IPayloadContext CLIENT = () -> Minecraft.getInstance().player;

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(player, payload);
        for (CustomPacketPayload p : payloads) send(player, p);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(ServerPlayer player, CustomPacketPayload payload) {
        var bound = (PayloadRegistrar.ClientBound<T>) PayloadRegistrar.CLIENT_BOUND.get(payload.type().id());
        if (bound == null) throw new IllegalStateException("Unknown client-bound payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.level().registryAccess());
        bound.codec().encode(buf, (T) payload);
        // Unlike NeoForge, nothing goes over the network: the payload is encoded, decoded and
        // handled at once on the calling thread, with the local client player as context.
        bound.handler().handle(bound.codec().decode(buf), CLIENT);
    }
}

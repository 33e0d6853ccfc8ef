// Stand-in for NeoForge's PayloadRegistrar: keeps client-bound codecs and handlers.
package net.neoforged.neoforge.network.registration;

import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    // Stand-in: client-bound payloads by id, for PacketDistributor.
    public static final Map<ResourceLocation, ClientBound<?>> CLIENT_BOUND = new HashMap<>();

    public record ClientBound<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        // Client-bound entries go into one shared static map, and registering the same id twice
        // throws.
        if (CLIENT_BOUND.putIfAbsent(type.id(), new ClientBound<>(reader, handler)) != null)
            throw new IllegalArgumentException("Payload " + type.id() + " is already registered");
        return this;
    }
}

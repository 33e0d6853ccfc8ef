package dev.quadevo.moremissiles.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers all {@link CustomPacketPayload}s for this mod.
 *
 * <p>Called with the {@link RegisterPayloadHandlersEvent}. Every payload type
 * keeps its own {@code TYPE} and {@code STREAM_CODEC}; the handler reference
 * is wired here.</p>
 */
public class ModNetworking {

    /**
     * Both sides must register the same version string or the connection is refused, so changing
     * it breaks mixed installs.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        // "1" is the network protocol version.
        final PayloadRegistrar registrar = event.registrar("1");

        // Client-bound only, so the server never accepts this payload; the handler runs on the
        // client, where RadarLockMarkers is read.
        registrar.playToClient(
                RadarLockPayload.TYPE,
                RadarLockPayload.STREAM_CODEC,
                (payload, context) -> RadarLockPayload.handle(payload, context)
        );
    }
}

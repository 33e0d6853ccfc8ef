/*
 * Carries a node's radar lock point from server to client. The node and target coordinates travel
 * as a BlockPos and three doubles, and handle() stores them in RadarLockMarkers keyed by node.
 */
package dev.quadevo.moremissiles.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server -> client: a node's current radar lock position.
 */
public record RadarLockPayload(BlockPos node, double x, double y, double z) implements CustomPacketPayload {

    public static final Type<RadarLockPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("more_missiles", "radar_lock")
    );

    /**
     * The fields are written and read in this order and passed positionally to
     * RadarLockPayload::new, so this order must match the record's component order.
     */
    public static final StreamCodec<ByteBuf, RadarLockPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RadarLockPayload::node,
            ByteBufCodecs.DOUBLE, RadarLockPayload::x,
            ByteBufCodecs.DOUBLE, RadarLockPayload::y,
            ByteBufCodecs.DOUBLE, RadarLockPayload::z,
            RadarLockPayload::new
    );

    public RadarLockPayload(BlockPos node, Vec3 target) {
        this(node, target.x, target.y, target.z);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RadarLockPayload payload, IPayloadContext context) {
        // The entry is stamped with the receiving player's level game time, not the sender's
        // clock, so expiry in RadarLockMarkers measures against the client's own ticks.
        RadarLockMarkers.update(payload.node(), new Vec3(payload.x(), payload.y(), payload.z()),
                context.player().level().getGameTime());
    }
}

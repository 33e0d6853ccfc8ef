package dev.quadevo.moremissiles.network;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Cache of the latest lock target received per node.
 *
 * <p>Entries expire after {@link #EXPIRY_TICKS} without an update, so a
 * marker vanishes rather than lingers once its node stops sending.</p>
 */
public final class RadarLockMarkers {

    private static final long EXPIRY_TICKS = 10;

    private record Marker(Vec3 target, long receivedAt) {}

    /**
     * Keyed by node position; BlockPos compares by value, so repeated packets for one node
     * collapse to one entry.
     */
    private static final Map<BlockPos, Marker> MARKERS = new HashMap<>();

    private RadarLockMarkers() {}

    /**
     * Replaces any earlier marker for the same node, so each node shows at most one target.
     */
    public static void update(BlockPos node, Vec3 target, long gameTime) {
        MARKERS.put(node, new Marker(target, gameTime));
    }

    /**
     * Fresh marker targets; expired entries are purged here.
     * The {@code gameTime < receivedAt} arm also purges markers stamped with a
     * later time than the current one, which would otherwise never expire.
     */
    public static List<Vec3> getActive(long gameTime) {
        // A marker stays visible for up to 10 ticks after arrival: received at 100, it is still
        // returned at 110 and dropped at 111.
        MARKERS.values().removeIf(m -> gameTime - m.receivedAt() > EXPIRY_TICKS || gameTime < m.receivedAt());
        return MARKERS.values().stream().map(Marker::target).toList();
    }
}

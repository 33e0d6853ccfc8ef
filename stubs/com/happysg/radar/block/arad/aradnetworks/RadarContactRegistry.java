// Stand-in for Create: Radars' RadarContactRegistry: locked ships per level, with expiry.
package com.happysg.radar.block.arad.aradnetworks;

import java.util.*;
import net.minecraft.server.level.ServerLevel;

public final class RadarContactRegistry {
    private static final Map<ServerLevel, Map<UUID, Long>> LOCKS = new WeakHashMap<>();
    private static Map<UUID, Long> locks(ServerLevel level) { return LOCKS.computeIfAbsent(level, l -> new HashMap<>()); }
    public static void markLocked(ServerLevel level, UUID ship, int ttlTicks) { locks(level).put(ship, level.getGameTime() + ttlTicks); }
    public static void unLock(ServerLevel level, UUID ship) { locks(level).remove(ship); }

    public static boolean isLocked(ServerLevel level, UUID ship) {
        locks(level).values().removeIf(until -> until <= level.getGameTime());
        return locks(level).containsKey(ship);
    }
}

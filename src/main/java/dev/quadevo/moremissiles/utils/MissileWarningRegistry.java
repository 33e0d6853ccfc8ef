package dev.quadevo.moremissiles.utils;

import dev.quadevo.moremissiles.entity.HunterSpearMissileEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Registry for missiles that are currently inbound, per level. Used to tell whether a given ship is targeted.
 */
public final class MissileWarningRegistry {
    public static final String LOCKED_SHIP_KEY = "LockedShip";
    private static final long MAX_FLIGHT_TICKS = 400L;

    private record TrackedMissile(UUID missile, @Nullable BlockPos controlPos, long launchedAt) {
        @Nullable
        public BlockPos controlPos() {
            return controlPos;
        }
    }

    /**
     * Weak keys let an unloaded level be collected without explicit removal.
     */
    private static final Map<Level, List<TrackedMissile>> MISSILES = new WeakHashMap<>();

    private MissileWarningRegistry() {}

    /**
     * Record an inbound missile and the control node that armed it.
     */
    public static void register(ServerLevel level, Entity missile, BlockPos controlPos) {
        // Copied to immutable so a later change to a mutable position cannot move the tracked
        // node.
        add(level, new TrackedMissile(missile.getUUID(), controlPos.immutable(), level.getGameTime()));
    }

    /**
     * Record a self-guided missile (Hunter-Spear): it stores its own lock, without a control node.
     */
    public static void registerSelfGuided(ServerLevel level, HunterSpearMissileEntity missile) {
        add(level, new TrackedMissile(missile.getUUID(), null, level.getGameTime()));
    }

    private static void add(ServerLevel level, TrackedMissile tracked) {
        MISSILES.computeIfAbsent(level, l -> new ArrayList<>()).add(tracked);
    }

    /**
     * Whether any live tracked missile is locked onto the given ship. Cleans out expired/dead entries as it scans.
     */
    public static boolean isInbound(ServerLevel level, UUID ship) {
        List<TrackedMissile> missiles = MISSILES.get(level);
        if (missiles == null) return false;

        long now = level.getGameTime();
        missiles.removeIf(tracked -> {
            var entity = level.getEntity(tracked.missile());
            // Missing or removed entities are dropped, and anything older than 400 ticks is
            // dropped even if still alive.
            return entity == null || entity.isRemoved() || now - tracked.launchedAt() > MAX_FLIGHT_TICKS;
        });

        String shipId = ship.toString();
        for (TrackedMissile tracked : missiles) {
            // Self-guided missiles keep their lock on the entity, so the entity is checked; others
            // read the lock stored on their control block.
            if (tracked.controlPos() == null) {
                if (level.getEntity(tracked.missile()) instanceof HunterSpearMissileEntity hunter
                        && ship.equals(hunter.getGuidedTarget())) {
                    return true;
                }
            } else {
                BlockEntity be = level.getBlockEntity(tracked.controlPos());
                // The lock is kept as the ship UUID in string form, so the comparison uses the
                // same form.
                if (be != null && shipId.equals(be.getPersistentData().getString(LOCKED_SHIP_KEY))) {
                    return true;
                }
            }
        }
        return false;
    }
}

// Stand-in for Sable's companion; addSubLevel and getAll are host members.
package dev.ryanhcode.sable.companion;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class SableCompanion {
    public static final SableCompanion INSTANCE = new SableCompanion();
    private final Map<Level, List<SubLevelAccess>> subLevels = new WeakHashMap<>();

    public SubLevelAccess addSubLevel(Level level, String name, BlockPos centre, int halfSize, Vec3 velocityPerTick) {
        SubLevelAccess ship = new SubLevelAccess(UUID.nameUUIDFromBytes(name.getBytes()),
                centre.offset(-halfSize, -halfSize, -halfSize), centre.offset(halfSize, halfSize, halfSize), velocityPerTick);
        getAll(level).removeIf(s -> s.getUniqueId().equals(ship.getUniqueId()));
        getAll(level).add(ship);
        return ship;
    }

    public List<SubLevelAccess> getAll(Level level) { return subLevels.computeIfAbsent(level, l -> new ArrayList<>()); }

    @org.jetbrains.annotations.Nullable
    public SubLevelAccess getContaining(Level level, BlockPos pos) {
        return getAll(level).stream().filter(s -> s.plotContains(pos)).findFirst().orElse(null);
    }

    public Iterable<SubLevelAccess> getAllIntersecting(Level level, dev.ryanhcode.sable.companion.math.BoundingBox3dc box) {
        return getAll(level).stream().filter(s -> s.boundingBox().intersects(box)).toList();
    }

    public double distanceSquaredWithSubLevels(Level level, Vec3 a, Vec3 b) { return toWorld(level, a).distanceToSqr(toWorld(level, b)); }

    private Vec3 toWorld(Level level, Vec3 p) {
        SubLevelAccess ship = getContaining(level, BlockPos.containing(p.x, p.y, p.z));
        return ship == null ? p : ship.logicalPose().transformPosition(p);
    }
}

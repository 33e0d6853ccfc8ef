// Stand-in for Sable's SubLevelAccess: a plot of blocks placed by a pose.
package dev.ryanhcode.sable.companion;

import dev.ryanhcode.sable.companion.math.*;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3d;

public class SubLevelAccess {
    private final UUID id;
    private final BlockPos min, max;
    public Vec3 velocity;
    private final Vector3d position = new Vector3d(), lastPosition = new Vector3d();

    SubLevelAccess(UUID id, BlockPos min, BlockPos max, Vec3 velocity) {
        this.id = id;
        this.min = min;
        this.max = max;
        this.velocity = velocity;
    }

    public UUID getUniqueId() { return id; }
    public Pose3dc logicalPose() { return () -> position; }
    public Pose3dc lastPose() { return () -> lastPosition; }

    public BoundingBox3dc boundingBox() {
        Vector3d p = position;
        return new BoundingBox3d(min.getX() + p.x, min.getY() + p.y, min.getZ() + p.z, max.getX() + 1 + p.x, max.getY() + 1 + p.y, max.getZ() + 1 + p.z);
    }

    public boolean plotContains(BlockPos p) {
        return p.getX() >= min.getX() && p.getY() >= min.getY() && p.getZ() >= min.getZ() && p.getX() <= max.getX() && p.getY() <= max.getY() && p.getZ() <= max.getZ();
    }

    public void move() { lastPosition.set(position); position.add(velocity.x, velocity.y, velocity.z); }
}

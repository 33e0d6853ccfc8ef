// Stand-in for Sable's read-only BoundingBox3dc.
package dev.ryanhcode.sable.companion.math;

public interface BoundingBox3dc {
    double minX();
    double minY();
    double minZ();
    double maxX();
    double maxY();
    double maxZ();
    default org.joml.Vector3d center() { return new org.joml.Vector3d(minX() + maxX(), minY() + maxY(), minZ() + maxZ()).mul(0.5); }

    default boolean intersects(BoundingBox3dc o) {
        return minX() < o.maxX() && o.minX() < maxX() && minY() < o.maxY() && o.minY() < maxY() && minZ() < o.maxZ() && o.minZ() < maxZ();
    }
}

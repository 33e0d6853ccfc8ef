// Stand-in for Sable's read-only Pose3dc (a translation is enough here).
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;

public interface Pose3dc {
    org.joml.Vector3dc position();
    default Vec3 transformPosition(Vec3 p) { return p.add(position().x(), position().y(), position().z()); }
    default Vec3 transformNormal(Vec3 n) { return n; }
}

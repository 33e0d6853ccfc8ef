// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.List;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public float toYRot() { return List.of(SOUTH, WEST, NORTH, EAST).indexOf(this) * 90; }
    public static Direction fromYRot(double yRot) { return List.of(SOUTH, WEST, NORTH, EAST).get(Math.floorMod((int) Math.floor(yRot / 90 + 0.5), 4)); }
    public String getSerializedName() { return name().toLowerCase(); }
    public String toString() { return getSerializedName(); }
}

// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180.0F;
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static double nextDouble(RandomSource r, double min, double max) { return min >= max ? min : r.nextDouble() * (max - min) + min; }
}

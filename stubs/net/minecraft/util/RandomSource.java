// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource create() { return new java.util.Random()::nextDouble; }

    double nextDouble();
}

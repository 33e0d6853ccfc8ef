// Stand-in for Minecraft's ChatFormatting (names only).
package net.minecraft;

public enum ChatFormatting {
    GRAY, RED, GOLD, YELLOW, GREEN
}

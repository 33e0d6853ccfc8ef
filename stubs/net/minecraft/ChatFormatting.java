// Stand-in for Minecraft's ChatFormatting (names only).
package net.minecraft;

public enum ChatFormatting { GOLD }

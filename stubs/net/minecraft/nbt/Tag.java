// Stand-in for Minecraft's NBT Tag: in-memory tags only.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    Tag copy();

    String getAsString();
}

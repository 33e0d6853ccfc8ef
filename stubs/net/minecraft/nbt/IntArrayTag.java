// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

public record IntArrayTag(int[] getAsIntArray) implements Tag {
    public Tag copy() { return new IntArrayTag(getAsIntArray.clone()); }
    /**
     * Prints [1, 2, 3], not Minecraft's [I;1,2,3] form.
     */
    public String getAsString() { return java.util.Arrays.toString(getAsIntArray); }
    public String toString() { return getAsString(); }
}

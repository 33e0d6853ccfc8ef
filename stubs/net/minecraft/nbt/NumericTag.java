// Stand-in for Minecraft's NumericTag, concrete here for every number type.
package net.minecraft.nbt;

public record NumericTag(Number getAsNumber) implements Tag {
    public Tag copy() { return this; }
    public String getAsString() { return getAsNumber.toString(); }
    public String toString() { return getAsString(); }
}

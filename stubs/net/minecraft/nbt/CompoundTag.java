// Stand-in for Minecraft's CompoundTag: a sorted map of named tags.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new TreeMap<>();

    public boolean contains(String key) { return tags.containsKey(key); }
    public Tag get(String key) { return tags.get(key); }
    public Tag put(String key, Tag tag) { return tags.put(key, tag); }
    public void remove(String key) { tags.remove(key); }
    public void putBoolean(String key, boolean v) { put(key, new NumericTag((byte) (v ? 1 : 0))); }
    public void putInt(String key, int v) { put(key, new NumericTag(v)); }
    public void putLong(String key, long v) { put(key, new NumericTag(v)); }
    public void putDouble(String key, double v) { put(key, new NumericTag(v)); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
    /**
     * Writes the UUID as a string, unlike Minecraft's four-int array; hasUUID and getUUID match
     * only this form.
     */
    public void putUUID(String key, UUID id) { putString(key, id.toString()); }

    private Number num(String key) { return get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }
    public boolean getBoolean(String key) { return num(key).byteValue() != 0; }
    public int getInt(String key) { return num(key).intValue(); }
    public long getLong(String key) { return num(key).longValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }
    public String getString(String key) { return get(key) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * Ignores type; Minecraft gives an empty list when the element type differs.
     */
    public ListTag getList(String key, int type) { return get(key) instanceof ListTag l ? l : new ListTag(); }
    public boolean hasUUID(String key) { return get(key) instanceof StringTag; }
    public UUID getUUID(String key) { return UUID.fromString(getString(key)); }

    public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.put(k, v.copy()));
        return c;
    }

    public String getAsString() { return tags.toString(); }
    public String toString() { return getAsString(); }
}

// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed element types, unlike Minecraft's ListTag.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public ListTag copy() {
        ListTag t = new ListTag();
        for (Tag e : this) t.add(e.copy());
        return t;
    }

    public String getAsString() { return toString(); }
}

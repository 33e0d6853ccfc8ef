/*
 * Lists hardpoint kinds. Each constant keeps the lowercase string given to its constructor, and
 * getSerializedName returns it as the constant's name when written out or parsed.
 */
package dev.quadevo.moremissiles.block.states;

import net.minecraft.util.StringRepresentable;

public enum HardpointType implements StringRepresentable {
    TOP("top"),
    BOTTOM("bottom"),
    WING("wing"),
    EXTERNAL("external"),
    INTERNAL("internal");

    private final String name;

    HardpointType(String type) {
        this.name = type;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}

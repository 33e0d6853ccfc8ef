/*
 * Missile a hardpoint holds. EMPTY means unloaded, and the lower-case names are the values stored
 * in block states.
 */
package dev.quadevo.moremissiles.block.states;

import net.minecraft.util.StringRepresentable;

public enum Missiletype implements StringRepresentable {
    EMPTY("empty"),
    IR("ir"),
    SARH("sarh"),
    SACLOCS("saclocs"),
    HUNTER("hunter");

    private final String name;

    Missiletype(String type) {
        this.name = type;
    }

    @Override
    public String getSerializedName() {
        return name;
    }
}

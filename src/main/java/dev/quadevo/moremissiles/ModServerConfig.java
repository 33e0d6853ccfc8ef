package dev.quadevo.moremissiles;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Server config for More Missiles.
 */
public class ModServerConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Used both as the config default and as the fallback in hunterSeekerRange(), so the two stay
     * equal before the config loads.
     */
    private static final int DEFAULT_HUNTER_SEEKER_RANGE = 2000;

    private static final ModConfigSpec.IntValue HUNTER_SEEKER_RANGE = BUILDER
            .comment("How far the Hunter Spear's own seeker can track and acquire targets, in blocks")
            .defineInRange("hunterSeekerRange", DEFAULT_HUNTER_SEEKER_RANGE, 16, 10000);

    /**
     * Zero is a valid value meaning "leave Create: Radars' range alone", so the lower bound is 0
     * rather than a minimum range.
     */
    private static final ModConfigSpec.IntValue PLANE_RADAR_RANGE = BUILDER
            .comment("Range of Create: Radars' plane radar in blocks, replacing its own (capped) setting. "
                    + "0 keeps Create: Radars' value")
            .defineInRange("planeRadarRange", 2000, 0, 10000);

    /**
     * Built after every define call; values defined on BUILDER after this line would not be part
     * of SPEC.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * How far the Hunter Spear's own seeker can track and acquire targets, in blocks.
     * Falls back to the default when the config hasn't loaded yet.
     */
    public static int hunterSeekerRange() {
        // Reading an unloaded value would fail, so the default is returned until the server config
        // is loaded.
        return SPEC.isLoaded() ? HUNTER_SEEKER_RANGE.get() : DEFAULT_HUNTER_SEEKER_RANGE;
    }

    /**
     * Range of Create: Radars' plane radar in blocks, replacing its own (capped) setting, or {@code 0}
     * to keep Create: Radars' value (also the fallback when the config hasn't loaded yet).
     */
    public static int planeRadarRange() {
        return SPEC.isLoaded() ? PLANE_RADAR_RANGE.get() : 0;
    }
}

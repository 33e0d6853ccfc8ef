/*
 * Immutable pair of a target's position and velocity vectors.
 */
package dev.quadevo.moremissiles.block.records;

import net.minecraft.world.phys.Vec3;

public record ControllerTargetData(
    Vec3 position,
    Vec3 velocity
) {}

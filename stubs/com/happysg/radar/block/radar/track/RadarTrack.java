// Stand-in for Create: Radars' RadarTrack.
package com.happysg.radar.block.radar.track;

import net.minecraft.world.phys.Vec3;

public record RadarTrack(String getId, TrackCategory trackCategory, Vec3 getPosition, Vec3 getVelocity) {}

// Stand-in for Create: Radars' IRadar.
package com.happysg.radar.block.radar.behavior;

public interface IRadar {
    java.util.List<com.happysg.radar.block.radar.track.RadarTrack> getTracks();
}

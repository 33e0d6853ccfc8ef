// Stand-in for Create: Radars' TrackCategory.
package com.happysg.radar.block.radar.track;

public enum TrackCategory { SABLE }

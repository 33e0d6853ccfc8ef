// Stand-in for Create: Radars' RadarScanningBlockBehavior.
package com.happysg.radar.block.radar.behavior;

import com.simibubi.create.foundation.blockEntity.behaviour.*;

public class RadarScanningBlockBehavior extends BlockEntityBehaviour {
    public static final BehaviourType<RadarScanningBlockBehavior> TYPE = new BehaviourType<>();
    private double range;
    public RadarScanningBlockBehavior(com.simibubi.create.foundation.blockEntity.SmartBlockEntity be) { super(be); }
    public void setRange(double range) { this.range = range; }
    public double getRange() { return range; }
    public BehaviourType<?> getType() { return TYPE; }
}

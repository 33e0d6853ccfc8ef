// Stand-in for Create: Radars' plane radar: tracks sub-levels in range.
package com.happysg.radar.block.radar.plane;

import com.happysg.radar.block.radar.behavior.*;
import com.happysg.radar.block.radar.track.*;
import dev.ryanhcode.sable.companion.*;
import java.util.*;
import net.minecraft.world.phys.Vec3;
import org.joml.*;

public class StationaryRadarBlockEntity extends com.simibubi.create.foundation.blockEntity.SmartBlockEntity implements IRadar {
    private RadarScanningBlockBehavior scanningBehavior;
    private final List<RadarTrack> tracks = new ArrayList<>();

    public StationaryRadarBlockEntity(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        super(com.happysg.radar.CreateRadar.PLANE_RADAR_BE.get(), pos, state);
    }

    public void addBehaviours(List<com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour> behaviours) {
        behaviours.add(scanningBehavior = new RadarScanningBlockBehavior(this));
        scanningBehavior.setRange(200); // the radar's own cap
    }

    public void tick() { // one exit only: mixins inject at its TAIL
        super.tick();
        tracks.clear();
        for (SubLevelAccess ship : SableCompanion.INSTANCE.getAll(level)) {
            Vector3d c = ship.boundingBox().center();
            Vector3dc now = ship.logicalPose().position(), last = ship.lastPose().position();
            Vec3 centre = new Vec3(c.x, c.y, c.z);
            if (Vec3.atCenterOf(worldPosition).distanceTo(centre) <= scanningBehavior.getRange())
                tracks.add(new RadarTrack(ship.getUniqueId().toString(), TrackCategory.SABLE, centre,
                        new Vec3(now.x() - last.x(), now.y() - last.y(), now.z() - last.z())));
        }
    }

    public float getRange() { return (float) scanningBehavior.getRange(); }
    public List<RadarTrack> getTracks() { return tracks; }
}

// Stand-in for Create: Radars' radar warning receiver.
package com.happysg.radar.block.arad.rwr;

import com.happysg.radar.block.arad.aradnetworks.RadarContactRegistry;
import dev.ryanhcode.sable.companion.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public class RadarWarningReceiverBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    private int lockBeepTicks;

    public RadarWarningReceiverBlockEntity(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
        super(com.happysg.radar.CreateRadar.RWR_BE.get(), pos, state);
    }

    public void tick() { // one exit only: mixins inject at its TAIL
        SubLevelAccess ship = level instanceof ServerLevel sl ? SableCompanion.INSTANCE.getContaining(sl, worldPosition) : null;
        if (ship != null && RadarContactRegistry.isLocked((ServerLevel) level, ship.getUniqueId())) {
            if (lockBeepTicks > 0) lockBeepTicks--;
            if (lockBeepTicks == 0) {
                Vec3 pos = ship.logicalPose().transformPosition(Vec3.atCenterOf(worldPosition));
                level.playSound(null, pos.x, pos.y, pos.z, com.happysg.radar.registry.ModSounds.RWR_LOCK.get(), net.minecraft.sounds.SoundSource.BLOCKS, 1, 1);
                lockBeepTicks = 20;
            }
        } else lockBeepTicks = 0;
    }
}

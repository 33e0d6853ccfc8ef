/*
 * Specialises the hardpoint entity so that a launch fires only a loaded Hunter. It reads the
 * paired control node's LockedShip string as the target UUID and takes the inherited target
 * position. It passes these, with the hardpoint type and launch direction, to
 * HardpointProcedures.fireHunterSpear, then empties the block. Returning null means the base tick
 * never registers a missile warning for these launches.
 */
package dev.quadevo.moremissiles.block.entity;

import dev.quadevo.moremissiles.block.ModBlockEntities;
import dev.quadevo.moremissiles.block.states.HardpointType;
import dev.quadevo.moremissiles.block.states.Missiletype;
import dev.quadevo.moremissiles.block.states.ModBlockStates;
import dev.quadevo.moremissiles.utils.procedures.HardpointProcedures;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A hardpoint for the Hunter: it fires only Hunters, aimed at the ship locked by the paired
 * control node, along the launch direction ({@link HardpointBlockEntity#getLaunchDirection()}).
 */
public class HunterHardpointBlockEntity extends HardpointBlockEntity {
    public HunterHardpointBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.HUNTER_HARDPOINT.get(), pos, blockState);
    }

    @Override
    public Entity fireMissile() {
        BlockState blockState = getBlockState();
        // Any other type, including empty, returns without launching or clearing, so a non-Hunter
        // missile stays loaded.
        if (blockState.getValue(ModBlockStates.MISSILE_TYPE) != Missiletype.HUNTER) return null;

        // Target the ship locked by the paired control node, if any.
        UUID target = null;
        Vec3 targetPos = Vec3.ZERO;
        BlockEntity control = getControlBlockEntity();
        if (control != null) {
            String lockedShip = control.getPersistentData().getString("LockedShip");
            // An empty LockedShip, or an unpaired or unloaded node, leaves the target null and the
            // position zero, so the Hunter launches without a lock; UUID.fromString throws on a
            // malformed non-empty string.
            if (!lockedShip.isEmpty()) {
                target = UUID.fromString(lockedShip);
                targetPos = getTargetPos();
            }
        }

        Vec3 launchDirection = getLaunchDirection();
        HardpointType hardpointType = blockState.getValue(ModBlockStates.HARDPOINT_TYPE);
        HardpointProcedures.fireHunterSpear(this.level, this.worldPosition, hardpointType, launchDirection, target, targetPos);
        this.level.setBlock(this.worldPosition, blockState.setValue(ModBlockStates.MISSILE_TYPE, Missiletype.EMPTY), Block.UPDATE_CLIENTS);
        return null;
    }
}

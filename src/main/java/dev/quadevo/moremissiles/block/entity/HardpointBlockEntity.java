/*
 * Runs each hardpoint's per-tick logic: a redstone rising edge fires the loaded missile. When
 * persistent data holds control coordinates, the tick also reads the paired control node's
 * selected target and channel trigger through HardpointProcedures, mirrors the target position and
 * velocity into persistent data, and fires on the trigger's rising edge, registering radar-guided
 * launches for warnings. Firing dispatches on the block's missile type, then empties the
 * hardpoint. Subclasses replace fireMissile while reusing the control lookup, target position and
 * launch direction. The control position and channel go to NBT; the edge flags do not.
 */
package dev.quadevo.moremissiles.block.entity;

import dev.quadevo.moremissiles.block.ModBlockEntities;
import dev.quadevo.moremissiles.block.block.WingtipHardpointBlock;
import dev.quadevo.moremissiles.block.records.ControllerTargetData;
import dev.quadevo.moremissiles.block.states.HardpointType;
import dev.quadevo.moremissiles.block.states.Missiletype;
import dev.quadevo.moremissiles.block.states.ModBlockStates;
import dev.quadevo.moremissiles.utils.MissileWarningRegistry;
import dev.quadevo.moremissiles.utils.procedures.HardpointProcedures;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class HardpointBlockEntity extends BlockEntity {

    /**
     * Rebuilt every tick from the ControlX/Y/Z persistent values, and also saved, so
     * getControlBlockEntity can resolve the node straight after loading.
     */
    private BlockPos ControlPos;
    private Vec3 TargetPos;
    private Vec3 TargetVelocity;
    /**
     * Trigger holds this tick's control-node trigger and wasControlTriggered the previous tick's,
     * so only a false-to-true change fires.
     */
    private boolean Trigger = false;
    private boolean wasControlTriggered = false;
    private double currentTarget = 0;
    private double channel = 0;
    /**
     * The previous tick's redstone state; because it starts false after loading, a hardpoint that
     * is still powered when it loads sees a rising edge on its first tick.
     */
    private boolean was_powered = false;

    protected HardpointBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    public HardpointBlockEntity(BlockPos pos, BlockState blockState) {
        this(ModBlockEntities.WING_HARDPOINT.get(), pos, blockState);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("ControlPos")) {
            this.ControlPos = NbtUtils.readBlockPos(tag, "ControlPos").orElse(null);
        }
        if (tag.contains("Channel")) {
            this.channel = tag.getDouble("Channel");
        }
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (this.ControlPos != null) {
            tag.put("ControlPos", NbtUtils.writeBlockPos(this.ControlPos));
        }
        // A zero channel is not written, which is harmless because loading leaves the field at its
        // default of 0.
        if (this.channel != 0) {
            tag.putDouble("Channel", this.channel);
        }
    }

    public void tick() {
        CompoundTag data = getPersistentData();

        assert this.level != null;
        boolean powered = this.level.hasNeighborSignal(this.worldPosition);

        // Once-per-pulse missile fire from redstone (rising edge), separate from the control-node path.
        if (powered && !was_powered) {
            // An empty hardpoint returns before was_powered is updated, which also skips the
            // control-node logic this tick; if a missile is loaded while the signal stays on, the
            // next tick still sees a rising edge and fires.
            if (getBlockState().getValue(ModBlockStates.MISSILE_TYPE) == Missiletype.EMPTY) return;
            fireMissile();
        }
        was_powered = powered;

        // Without all three control coordinates the hardpoint counts as unpaired, and only the
        // redstone path above applies.
        if (!data.contains("ControlX") || !data.contains("ControlY") || !data.contains("ControlZ")) {
            return;
        }
        double controlX = data.getDouble("ControlX"),
                controlY = data.getDouble("ControlY"),
                controlZ = data.getDouble("ControlZ");
        this.channel = data.getDouble("Channel");

        // BlockPos.containing floors each coordinate, e.g. 10.7, 64.0, -3.2 becomes 10, 64, -4.
        this.ControlPos = BlockPos.containing(controlX, controlY, controlZ);

        BlockEntity controlBlockEntity = this.level.getBlockEntity(this.ControlPos);
        if (controlBlockEntity != null) {
            this.currentTarget = controlBlockEntity.getPersistentData().getDouble("SelectedTarget");
        } else {
            // When the node is missing or unloaded, target 0 and a null block entity are passed to
            // both procedures below.
            this.currentTarget = 0.0D;
        }

        ControllerTargetData targetData = HardpointProcedures.getTargetDataFromControlNode(controlBlockEntity, this.level, this.currentTarget);
        this.Trigger = HardpointProcedures.getTriggerFromControlNode(controlBlockEntity, this.level, this.channel);
        this.TargetPos = targetData.position();
        this.TargetVelocity = targetData.velocity();

        data.putDouble("TargetX", this.TargetPos.x);
        data.putDouble("TargetY", this.TargetPos.y);
        data.putDouble("TargetZ", this.TargetPos.z);
        data.putDouble("MX", this.TargetVelocity.x);
        data.putDouble("MY", this.TargetVelocity.y);
        data.putDouble("MZ", this.TargetVelocity.z);

        this.setChanged();
        boolean risingEdge = this.Trigger && !this.wasControlTriggered;
        this.wasControlTriggered = this.Trigger;
        if (risingEdge) {
            // Unlike the redstone path, wasControlTriggered is already updated here, so reloading
            // later does not fire until the trigger falls and rises again.
            if (getBlockState().getValue(ModBlockStates.MISSILE_TYPE) == Missiletype.EMPTY) return;
            Entity radarGuidedMissile = fireMissile();
            // Only the SARH branch of the base fireMissile returns an entity, so only those
            // launches are registered against the control position for missile warnings.
            if (radarGuidedMissile != null && this.level instanceof ServerLevel serverLevel) {
                MissileWarningRegistry.register(serverLevel, radarGuidedMissile, this.ControlPos);
            }
        }
    }

    /** The Control Node this hardpoint is paired with, or null if unpaired or it isn't loaded. */
    protected @Nullable BlockEntity getControlBlockEntity() {
        return this.level != null && this.ControlPos != null ? this.level.getBlockEntity(this.ControlPos) : null;
    }

    /** Position of the designated target, or zero when there is none. */
    protected Vec3 getTargetPos() {
        return this.TargetPos == null ? Vec3.ZERO : this.TargetPos;
    }

    /**
     * Launches the loaded missile using the procedure matching its guidance, then clears the
     * hardpoint. Returns the launched missile when it was radar-guided; {@code null} otherwise.
     * <p>
     * {@link HunterHardpointBlockEntity} overrides this to launch Hunters instead.
     */
    public @Nullable Entity fireMissile() {
        BlockState blockState = getBlockState();
        Vec3 launchDirection = getLaunchDirection();
        Entity radarGuidedMissile = null;
        switch (blockState.getValue(ModBlockStates.MISSILE_TYPE)) {
            case IR -> {
                HardpointType hardpointType = blockState.getValue(ModBlockStates.HARDPOINT_TYPE);
                HardpointProcedures.fireSeekerSpear(this.level, this.worldPosition, hardpointType, launchDirection);
            }
            case SARH -> {
                HardpointType hardpointType = blockState.getValue(ModBlockStates.HARDPOINT_TYPE);
                radarGuidedMissile = HardpointProcedures.fireRadarSpear(this.level, this.worldPosition, hardpointType, launchDirection);
            }
            case SACLOCS -> {
                HardpointType hardpointType = blockState.getValue(ModBlockStates.HARDPOINT_TYPE);
                HardpointProcedures.fireStrikeSpear(this.level, this.worldPosition, hardpointType, launchDirection);
            }
            // Other types are not launched here; the hardpoint is still emptied.
            default -> { }
        }
        // The missile type is cleared for every type, including the default branch; UPDATE_CLIENTS
        // syncs the emptied state without notifying neighbours.
        this.level.setBlock(this.worldPosition, blockState.setValue(ModBlockStates.MISSILE_TYPE, Missiletype.EMPTY), Block.UPDATE_CLIENTS);
        return radarGuidedMissile;
    }

    public Vec3 getLaunchDirection() {
        // Only the four horizontal facings set a unit vector, and any other value leaves
        // Vec3.ZERO; the state must carry WingtipHardpointBlock.FACING or getValue throws.
        Vec3 launchDirection = Vec3.ZERO;
        Direction direction = this.getBlockState().getValue(WingtipHardpointBlock.FACING);

        switch (direction) {
            case NORTH -> launchDirection = new Vec3(0, 0, -1);
            case SOUTH -> launchDirection = new Vec3(0, 0, 1);
            case EAST -> launchDirection = new Vec3(1, 0, 0);
            case WEST -> launchDirection = new Vec3(-1, 0, 0);
        }

        return launchDirection;
    }
}

/*
 * Loading, targeting and launch helpers for hardpoints. The reload methods check the held item and
 * return the missile type to store, consuming one item when it loads. Two readers pull target
 * vectors and trigger flags from a control node's persistent data. The fire methods create spear
 * entities on the server only, and launchFrom places them. On a Sable sub-level, launchFrom maps
 * the launch point and direction into world space and passes on the ship's motion.
 */
package dev.quadevo.moremissiles.utils.procedures;

import com.wariumce.init.CrustyChunksModEntities;
import com.wariumce.init.CrustyChunksModItems;

import dev.quadevo.moremissiles.block.records.ControllerTargetData;
import dev.quadevo.moremissiles.block.states.HardpointType;
import dev.quadevo.moremissiles.block.states.Missiletype;
import dev.quadevo.moremissiles.entity.HunterSpearMissileEntity;
import dev.quadevo.moremissiles.entity.ModEntities;
import dev.quadevo.moremissiles.item.ModItems;
import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.SubLevelAccess;
import dev.ryanhcode.sable.companion.math.Pose3dc;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3dc;

public class HardpointProcedures {
    /** Launch speed of Warium's spears, in blocks a tick. */
    public static final double SPEAR_SPEED = 3.0;

    /** Where and how a missile leaves a hardpoint, in world space. */
    private record Launch(Vec3 point, Vec3 direction, Vec3 carrierVelocity, @Nullable UUID launcherShip) {}

    public static Missiletype reloadHunter(Missiletype current, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Loads only into an empty hardpoint and only from a hunter missile; otherwise current
        // comes back unchanged.
        if (current != Missiletype.EMPTY || !stack.is(ModItems.HUNTER_MISSILE.get())) return current;
        // Consumes one missile from the held stack.
        stack.shrink(1);
        return Missiletype.HUNTER;
    }

    public static Missiletype reloadWarium(Missiletype current, Player player, InteractionHand hand) {
        // A loaded hardpoint is never reloaded.
        if (current != Missiletype.EMPTY) return current;
        ItemStack stack = player.getItemInHand(hand);
        // The held item is checked against the three spears in order; any other item gives EMPTY,
        // which equals current here, so the caller changes nothing.
        Missiletype loaded = stack.is(CrustyChunksModItems.SEEKER_SPEAR.get()) ? Missiletype.IR
                : stack.is(CrustyChunksModItems.RADAR_SPEAR.get()) ? Missiletype.SARH
                : stack.is(CrustyChunksModItems.STRIKE_SPEAR.get()) ? Missiletype.SACLOCS
                : Missiletype.EMPTY;
        // An item is taken only when a spear matched.
        if (loaded != Missiletype.EMPTY) stack.shrink(1);
        return loaded;
    }

    public static ControllerTargetData getTargetDataFromControlNode(@Nullable BlockEntity node, Level level, double target) {
        // Without a node, the position and the second vector are both zero.
        if (node == null) return new ControllerTargetData(Vec3.ZERO, Vec3.ZERO);
        // The node keys its target data by the index's decimal form, e.g. "TargetX2.0".
        CompoundTag data = node.getPersistentData();
        return new ControllerTargetData(
                new Vec3(data.getDouble("TargetX" + target), data.getDouble("TargetY" + target), data.getDouble("TargetZ" + target)),
                new Vec3(data.getDouble("TMX" + target), data.getDouble("TMY" + target), data.getDouble("TMZ" + target)));
    }

    public static boolean getTriggerFromControlNode(@Nullable BlockEntity node, Level level, double channel) {
        // True only when the stored value is above zero; a missing key reads 0 and gives false.
        return node != null && node.getPersistentData().getDouble("Trigger" + channel) > 0;
    }

    public static void fireSeekerSpear(Level level, BlockPos pos, HardpointType type, Vec3 direction) {
        fireSpear(level, pos, type, direction, CrustyChunksModEntities.SEEKER_SPEAR.get());
    }

    public static @Nullable Entity fireRadarSpear(Level level, BlockPos pos, HardpointType type, Vec3 direction) {
        Entity missile = fireSpear(level, pos, type, direction, CrustyChunksModEntities.RADAR_SPEAR.get());
        if (missile != null) {
            // The spear reads the target that this hardpoint mirrors (TargetX/Y/Z, MX/MY/MZ).
            CompoundTag data = missile.getPersistentData();
            // The hardpoint's coordinates are stored on the spear so it can find this hardpoint.
            data.putDouble("HardpointX", pos.getX());
            data.putDouble("HardpointY", pos.getY());
            data.putDouble("HardpointZ", pos.getZ());
        }
        return missile;
    }

    public static void fireStrikeSpear(Level level, BlockPos pos, HardpointType type, Vec3 direction) {
        fireSpear(level, pos, type, direction, CrustyChunksModEntities.STRIKE_SPEAR.get());
    }

    public static void fireHunterSpear(Level level, BlockPos pos, HardpointType type, Vec3 direction, @Nullable UUID target, Vec3 targetPos) {
        // Entities are spawned on the server only.
        if (level.isClientSide()) return;
        HunterSpearMissileEntity missile = ModEntities.HUNTER_SPEAR_MISSILE.get().create(level);
        // create can return null; in that case nothing is launched.
        if (missile == null) return;
        Launch launch = launchFrom(level, pos, type, direction);
        missile.setPos(launch.point().x, launch.point().y, launch.point().z);
        // Unlike the Warium spears, the hunter missile gets its motion from launch rather than
        // from a set velocity, together with the ship it left and the target.
        missile.launch(launch.direction(), launch.carrierVelocity(), launch.launcherShip(), target, targetPos);
        level.addFreshEntity(missile);
    }

    private static @Nullable Entity fireSpear(Level level, BlockPos pos, HardpointType type, Vec3 direction, EntityType<?> entityType) {
        if (level.isClientSide()) return null;
        Entity missile = entityType.create(level);
        if (missile == null) return null;
        Launch launch = launchFrom(level, pos, type, direction);
        missile.setPos(launch.point().x, launch.point().y, launch.point().z);
        // Velocity is the direction scaled by SPEAR_SPEED plus the carrier's motion, e.g.
        // direction (1,0,0) on a ship moving (0,0,0.5) gives (3,0,0.5). The direction is not
        // normalised here, so a longer vector launches faster.
        missile.setDeltaMovement(launch.direction().scale(SPEAR_SPEED).add(launch.carrierVelocity()));
        level.addFreshEntity(missile);
        return missile;
    }

    /**
     * One block out along the direction from the hardpoint's centre, half a block down for BOTTOM
     * and up for TOP; on a Sable sub-level it goes through the ship's pose and inherits its motion.
     */
    private static Launch launchFrom(Level level, BlockPos pos, HardpointType type, Vec3 direction) {
        // WING mounts get no vertical offset.
        double offsetY = type == HardpointType.BOTTOM ? -0.5 : type == HardpointType.TOP ? 0.5 : 0.0;
        // Example: pos (10,64,10), direction (0,0,-1), BOTTOM: the centre (10.5,64.5,10.5) becomes
        // (10.5,64.5,9.5), then (10.5,64.0,9.5).
        Vec3 point = Vec3.atCenterOf(pos).add(direction).add(0, offsetY, 0);
        SubLevelAccess ship = SableCompanion.INSTANCE.getContaining(level, pos);
        // Off any ship, the point and direction stay as computed, with no carrier velocity and no
        // ship id.
        if (ship == null) return new Launch(point, direction, Vec3.ZERO, null);

        Pose3dc pose = ship.logicalPose();
        Vector3dc now = pose.position();
        Vector3dc before = ship.lastPose().position();
        // The carrier velocity is the change in ship position from the last pose to the current
        // logical pose.
        Vec3 carrierVelocity = new Vec3(now.x() - before.x(), now.y() - before.y(), now.z() - before.z());
        // transformPosition moves the point into world space; transformNormal only rotates the
        // direction.
        return new Launch(pose.transformPosition(point), pose.transformNormal(direction), carrierVelocity, ship.getUniqueId());
    }
}

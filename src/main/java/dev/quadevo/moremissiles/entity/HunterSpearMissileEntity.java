package dev.quadevo.moremissiles.entity;

import com.wariumce.init.CrustyChunksModParticleTypes;
import com.wariumce.procedures.TankFireProjectileHitsBlockProcedure;

import dev.quadevo.moremissiles.ModServerConfig;
import dev.quadevo.moremissiles.item.ModItems;
import dev.quadevo.moremissiles.utils.MissileWarningRegistry;
import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.SubLevelAccess;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.BoundingBox3dc;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Hunter Spear is a guided missile with a GeckoLib model. It is fired
 * along its launch direction, then turns toward the nearest Sable sub-level
 * inside its forward seeker cone. If its target leaves the cone it goes on
 * flying straight, and it explodes when its lifetime runs out.
 */
public class HunterSpearMissileEntity extends AbstractArrow implements GeoEntity {

    /** Launch speed added on top of the carrying vehicle's own velocity. */
    private static final double LAUNCH_SPEED = 4.0;
    /** The speed ceiling. */
    private static final double MAX_SPEED = 10.0;
    /** Per-tick speed multiplier. */
    private static final double ACCELERATION = 1.03;
    /** Hard lifetime cap: 13 seconds. */
    private static final int LIFETIME_TICKS = 260;
    /** Ticks of straight flight before the seeker becomes active. */
    private static final int ARMING_TICKS = 10;
    /** Seeker turn rate, in degrees per tick. */
    private static final double TURN_RATE_DEG_PER_TICK = 1.05;
    /** Half-angle of the forward visual cone the seeker searches for new targets. */
    private static final double SEEKER_HALF_ANGLE_DEG = 30.0;
    /**
     * Ticks the missile may spend at its speed ceiling without acquiring
     * anything before it stops searching and flies on dumb.
     */
    private static final int MADDOG_SEARCH_TICKS_AT_MAX_SPEED = 30;
    /** Base radius of the gate localising a lost target; widens over time. */
    private static final double TRACKING_GATE = 64.0;
    /** Assumed worst-case speed of a lost target, used to grow the gate. */
    private static final double MAX_TARGET_SPEED = 5.0;
    /** Distance to the target's bounding box at which the missile detonates. */
    private static final double PROXIMITY_FUSE_RANGE = 6.0;
    /** Power of the block-breaking blast and of the damage-only blast. */
    private static final float EXTRA_BLOCK_BLAST_POWER = 4.0f;
    private static final float EXTRA_DAMAGE_BLAST_POWER = 9.0f;
    /** How many ticks of travel ahead get their chunks kept loaded. */
    private static final int CHUNK_LOOKAHEAD_TICKS = 5;

    private enum SeekerState { SEARCHING, GUIDED, DUMB }

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    private final Set<Long> forcedChunks = new HashSet<>();
    private SeekerState seekerState = SeekerState.SEARCHING;
    @Nullable
    private UUID targetShip;
    @Nullable
    private UUID launcherShip;
    private Vec3 lastKnownTargetPos = Vec3.ZERO;
    private int lastSeenAge = 0;
    private int age = 0;
    private int ticksAtMaxSpeed = 0;
    private boolean exploded = false;
    private boolean registeredForWarnings = false;

    public HunterSpearMissileEntity(EntityType<? extends HunterSpearMissileEntity> type, Level level) {
        super(type, level);
        this.pickup = Pickup.DISALLOWED;
        this.setNoGravity(true);
        this.setSilent(true);
    }

    /**
     * Fires the missile along {@code direction}, inheriting
     * {@code carrierVelocity}. When a {@code target} with a known position is
     * given, the missile starts out guided onto it; otherwise the seeker
     * searches for whatever is in view.
     */
    public void launch(Vec3 direction, Vec3 carrierVelocity, @Nullable UUID launcherShip, @Nullable UUID target, Vec3 targetPos) {
        Vec3 axis = direction.normalize();
        this.setDeltaMovement(axis.scale(LAUNCH_SPEED).add(carrierVelocity));
        this.setYRot((float) (Mth.atan2(axis.x, axis.z) * Mth.RAD_TO_DEG));
        this.setXRot((float) (Mth.atan2(axis.y, axis.horizontalDistance()) * Mth.RAD_TO_DEG));
        this.yRotO = this.getYRot();
        this.xRotO = this.getXRot();
        this.launcherShip = launcherShip;
        // A zero target position is taken to mean "no known position", so a target exactly at the
        // origin starts unguided.
        if (target != null && !targetPos.equals(Vec3.ZERO)) {
            this.targetShip = target;
            this.lastKnownTargetPos = targetPos;
            this.seekerState = SeekerState.GUIDED;
        }
    }

    @Nullable
    public UUID getGuidedTarget() {
        // Only a live lock is reported; after the lock is lost the stale targetShip is kept but
        // hidden.
        return this.seekerState == SeekerState.GUIDED ? this.targetShip : null;
    }

    @Override
    public void tick() {
        if (this.level() instanceof ServerLevel serverLevel) {
            this.serverTick(serverLevel);
            if (this.isRemoved()) return;
        }
        super.tick();
        if (this.level().isClientSide()) {
            this.spawnExhaust();
        }
    }

    private void serverTick(ServerLevel level) {
        this.age++;
        if (!this.registeredForWarnings) {
            MissileWarningRegistry.registerSelfGuided(level, this);
            this.registeredForWarnings = true;
        }
        // Detonates after its 13s lifetime or on entering water.
        if (this.age > LIFETIME_TICKS || this.isInWater()) {
            this.explode();
            return;
        }

        Vec3 velocity = this.getDeltaMovement();
        // Speed ramps by 3% per tick from at least the launch speed and is capped at the ceiling;
        // a carrier velocity that pushes launch speed above 10 is clipped back to 10 on the first
        // server tick.
        double speed = Math.min(MAX_SPEED, Math.max(velocity.length(), LAUNCH_SPEED) * ACCELERATION);
        // Counts as "at max" within 0.2 of the ceiling, because repeated multiplying by 1.03 may
        // land just under 10 rather than exactly on it.
        if (speed >= MAX_SPEED - 0.2) {
            this.ticksAtMaxSpeed++;
        }
        // A near-zero velocity has no usable direction, so the heading falls back to the entity's
        // rotation rather than normalising a zero vector.
        Vec3 heading = velocity.lengthSqr() > 1.0e-6
                ? velocity.normalize()
                : Vec3.directionFromRotation(this.getXRot(), this.getYRot());

        if (this.age >= ARMING_TICKS) {
            heading = this.updateSeeker(level, heading);
            // The seeker may call explode(), which discards the entity; the rest of the tick must
            // not run on a removed missile.
            if (this.isRemoved()) return;
        }

        // Speed and heading are recombined here, so steering changes the direction only and never
        // the speed.
        this.setDeltaMovement(heading.scale(speed));
        this.hasImpulse = true;
        this.playFlightSound(level);
        // A flash at the missile each tick; the smoke and flame trail are
        // spawned on the client in spawnExhaust.
        level.sendParticles(ParticleTypes.FLASH, this.getX(), this.getY(), this.getZ(),
                1, 0.1, 0.1, 0.1, 0.01);
        this.keepChunksLoaded(level);
    }

    /**
     * Runs one tick of the seeker state machine: search the forward cone for a
     * new target, steer onto a locked one (exploding within fuse range), or
     * keep the current heading once the seeker has gone dumb.
     *
     * @return the new heading
     */
    private Vec3 updateSeeker(ServerLevel level, Vec3 heading) {
        switch (this.seekerState) {
            case SEARCHING -> {
                SubLevelAccess candidate = this.findNearestInView(level, heading);
                if (candidate != null) {
                    this.targetShip = candidate.getUniqueId();
                    this.lastKnownTargetPos = targetCenter(candidate);
                    this.lastSeenAge = this.age;
                    this.seekerState = SeekerState.GUIDED;
                } else if (this.ticksAtMaxSpeed > MADDOG_SEARCH_TICKS_AT_MAX_SPEED) {
                    // Nothing acquired after too long at top speed: give up
                    // searching for good and fly on straight.
                    this.seekerState = SeekerState.DUMB;
                }
                return heading;
            }
            case GUIDED -> {
                SubLevelAccess target = this.findTrackedTarget(level);
                if (target == null) {
                    // Out of reach or despawned: fly on straight from here.
                    this.seekerState = SeekerState.DUMB;
                    return heading;
                }
                if (distanceToBox(this.position(), target.boundingBox()) <= PROXIMITY_FUSE_RANGE) {
                    this.explode();
                    return heading;
                }
                Vec3 targetPos = targetCenter(target);
                // A lost lock is final: the state goes to DUMB, never back to SEARCHING.
                if (!this.isInSeekerView(heading, targetPos)) {
                    // The target left the visual cone: the lock is lost and
                    // the missile flies on along its current course.
                    this.seekerState = SeekerState.DUMB;
                    return heading;
                }
                this.lastKnownTargetPos = targetPos;
                this.lastSeenAge = this.age;
                Vec3 desired = interceptDirection(targetPos, targetVelocity(target));
                // At 1.05 degrees per tick, a 30 degree off-axis target needs about 29 ticks of
                // turning.
                return rotateTowards(heading, desired, TURN_RATE_DEG_PER_TICK * Mth.DEG_TO_RAD);
            }
            default -> {
                return heading;
            }
        }
    }

    /**
     * Re-finds the tracked target by its UUID, but only among sub-levels
     * inside a gate around its last-known position. The gate widens with the
     * time since the target was last seen.
     */
    @Nullable
    private SubLevelAccess findTrackedTarget(ServerLevel level) {
        // The gate grows by 5 blocks per tick since the last sighting, for example 10 ticks unseen
        // gives a half-size of 64 + 50 = 114.
        double size = TRACKING_GATE + (this.age - this.lastSeenAge) * MAX_TARGET_SPEED;
        BoundingBox3d gate = new BoundingBox3d(
                this.lastKnownTargetPos.x - size, this.lastKnownTargetPos.y - size, this.lastKnownTargetPos.z - size,
                this.lastKnownTargetPos.x + size, this.lastKnownTargetPos.y + size, this.lastKnownTargetPos.z + size
        );
        for (SubLevelAccess subLevel : SableCompanion.INSTANCE.getAllIntersecting(level, gate)) {
            if (subLevel.getUniqueId().equals(this.targetShip)) {
                return subLevel;
            }
        }
        return null;
    }

    @Nullable
    private SubLevelAccess findNearestInView(ServerLevel level, Vec3 heading) {
        double range = ModServerConfig.hunterSeekerRange();
        BoundingBox3d searchBox = new BoundingBox3d(
                this.getX() - range, this.getY() - range, this.getZ() - range,
                this.getX() + range, this.getY() + range, this.getZ() + range
        );
        SubLevelAccess nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (SubLevelAccess subLevel : SableCompanion.INSTANCE.getAllIntersecting(level, searchBox)) {
            // launcherShip may be null; equals then returns false and no sub-level is skipped.
            if (subLevel.getUniqueId().equals(this.launcherShip)) {
                continue; // Never seek out the ship that fired the missile.
            }
            Vec3 center = targetCenter(subLevel);
            double distance = center.distanceTo(this.position());
            // The nearest sub-level is picked by distance to its bounding-box centre, and only if
            // that centre is inside the cone.
            if (distance < nearestDistance && this.isInSeekerView(heading, center)) {
                nearest = subLevel;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /** Whether {@code targetPos} sits inside the forward visual cone (and seeker range). */
    private boolean isInSeekerView(Vec3 heading, Vec3 targetPos) {
        Vec3 lineOfSight = targetPos.subtract(this.position());
        double distance = lineOfSight.length();
        if (distance > ModServerConfig.hunterSeekerRange()) {
            return false;
        }
        // A target almost on the missile has no defined direction; it counts as in view so the
        // lock is not lost at point-blank range.
        if (distance < 1.0e-3) {
            return true;
        }
        // The clamp keeps rounding error from pushing the dot product outside [-1, 1], where acos
        // would return NaN. The heading must be a unit vector.
        double cos = Mth.clamp(heading.dot(lineOfSight.scale(1.0 / distance)), -1.0, 1.0);
        return Math.acos(cos) <= SEEKER_HALF_ANGLE_DEG * Mth.DEG_TO_RAD;
    }

    /**
     * Direction to where the target will be once the missile, at its current
     * speed, could reach its present position.
     */
    private Vec3 interceptDirection(Vec3 targetPos, Vec3 targetVelocity) {
        // The speed floor of 1 keeps timeToGo finite when the missile is almost stopped.
        double speed = Math.max(this.getDeltaMovement().length(), 1);
        double timeToGo = targetPos.distanceTo(this.position()) / speed;
        // Lead is a single-step estimate: the target's position plus its velocity times the
        // missile's time to reach the target's current position.
        return targetPos.add(targetVelocity.scale(timeToGo)).subtract(this.position()).normalize();
    }

    /** Turns {@code from} toward {@code to} by at most {@code maxAngle} radians. */
    private static Vec3 rotateTowards(Vec3 from, Vec3 to, double maxAngle) {
        // Both vectors must be unit length for the dot product to give the cosine.
        double angle = Math.acos(Mth.clamp(from.dot(to), -1.0, 1.0));
        if (angle <= maxAngle) {
            return to;
        }
        Vec3 axis = from.cross(to);
        // Parallel or opposite vectors have no unique rotation axis; the heading is kept as it is,
        // so a target directly behind is never turned toward.
        if (axis.lengthSqr() < 1.0e-9) {
            return from;
        }
        axis = axis.normalize();
        // Rodrigues' rotation of `from` around `axis` by `maxAngle`.
        return from.scale(Math.cos(maxAngle))
                .add(axis.cross(from).scale(Math.sin(maxAngle))).normalize();
    }

    private static Vec3 targetCenter(SubLevelAccess subLevel) {
        Vector3d center = subLevel.boundingBox().center();
        return new Vec3(center.x, center.y, center.z);
    }

    /**
     * The target's linear velocity, estimated from how far its pose moved last
     * tick. Used only to lead the intercept point of guided flight.
     */
    private static Vec3 targetVelocity(SubLevelAccess subLevel) {
        Vector3dc now = subLevel.logicalPose().position();
        Vector3dc before = subLevel.lastPose().position();
        // Because this is the per-tick displacement, it is measured in blocks per tick, the same
        // unit as the missile's velocity.
        return new Vec3(now.x() - before.x(), now.y() - before.y(), now.z() - before.z());
    }

    /** Distance from a point to the nearest face/edge/corner of a box (0 inside). */
    private static double distanceToBox(Vec3 point, BoundingBox3dc box) {
        double dx = Math.max(Math.max(box.minX() - point.x, 0.0), point.x - box.maxX());
        double dy = Math.max(Math.max(box.minY() - point.y, 0.0), point.y - box.maxY());
        double dz = Math.max(Math.max(box.minZ() - point.z, 0.0), point.z - box.maxZ());
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        if (!this.level().isClientSide()) {
            this.explode();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        if (!this.level().isClientSide()) {
            this.explode();
        }
    }

    private void explode() {
        // The guard keeps a second trigger in the same tick, such as a block hit and the fuse
        // together, from detonating again.
        if (this.exploded) return;
        this.exploded = true;
        TankFireProjectileHitsBlockProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
        // Two blasts: a smaller one that breaks blocks, then a bigger one that
        // only deals damage and leaves blocks intact.
        this.level().explode(this, this.getX(), this.getY(), this.getZ(),
                EXTRA_BLOCK_BLAST_POWER, Level.ExplosionInteraction.TNT);
        this.level().explode(this, this.getX(), this.getY(), this.getZ(),
                EXTRA_DAMAGE_BLAST_POWER, Level.ExplosionInteraction.NONE);
        // discard() takes it out of the level, which frees the forced chunks.
        this.discard();
    }

    private void spawnExhaust() {
        for (int i = 0; i < 2; i++) {
            this.level().addParticle(CrustyChunksModParticleTypes.ROCKET_SMOKE.get(),
                    this.getX() + Mth.nextDouble(this.random, -0.05, 0.05),
                    this.getY() + Mth.nextDouble(this.random, -0.05, 0.05),
                    this.getZ() + Mth.nextDouble(this.random, -0.05, 0.05),
                    Mth.nextDouble(this.random, -0.05, 0.05),
                    Mth.nextDouble(this.random, -0.05, 0.05),
                    Mth.nextDouble(this.random, -0.05, 0.05));
        }
        // Flame particle carrying the missile's own velocity.
        Vec3 motion = this.getDeltaMovement();
        this.level().addParticle(CrustyChunksModParticleTypes.ROCKET_FLAME.get(),
                this.getX(), this.getY(), this.getZ(),
                motion.x, motion.y, motion.z);
    }

    private void playFlightSound(ServerLevel level) {
        if (this.age % 5 != 0) {
            return;
        }
        // Pitch falls from 2.0 toward about 1.04 at the lifetime cap, so the sound drops as the
        // flight goes on.
        float pitch = (float) (2.0 - this.age / 270.0);
        BlockPos pos = this.blockPosition();
        playWariumSound(level, pos, "rocketflight", 10.0f, pitch);
        playWariumSound(level, pos, "rocketfar", 25.0f, pitch);
    }

    private static void playWariumSound(ServerLevel level, BlockPos pos, String name, float volume, float pitch) {
        // If the named sound is not registered, it is simply not played.
        SoundEvent sound = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.fromNamespaceAndPath("wariumce", name));
        if (sound != null) {
            level.playSound(null, pos, sound, SoundSource.NEUTRAL, volume, pitch);
        }
    }

    /**
     * Keeps the chunk the missile is in plus a few ticks of lookahead loaded,
     * and releases chunks it no longer needs.
     */
    private void keepChunksLoaded(ServerLevel level) {
        Set<Long> wanted = new HashSet<>();
        Vec3 motion = this.getDeltaMovement();
        // The loop covers the current position plus each of the next five ticks at the current
        // velocity. At speed 10 that reaches about 50 blocks ahead.
        for (int ticksAhead = 0; ticksAhead <= CHUNK_LOOKAHEAD_TICKS; ticksAhead++) {
            Vec3 pos = this.position().add(motion.scale(ticksAhead));
            wanted.add(ChunkPos.asLong(BlockPos.containing(pos)));
        }
        for (long chunk : wanted) {
            // Only chunks not already held get a ticket, so a chunk is never forced twice.
            if (this.forcedChunks.add(chunk)) {
                MissileChunkLoading.TICKETS.forceChunk(level, this, ChunkPos.getX(chunk), ChunkPos.getZ(chunk), true, true);
            }
        }
        // Chunks that have fallen out of the lookahead window release their ticket here, so the
        // set only ever holds the chunks currently needed.
        this.forcedChunks.removeIf(chunk -> {
            if (wanted.contains(chunk)) {
                return false;
            }
            MissileChunkLoading.TICKETS.forceChunk(level, this, ChunkPos.getX(chunk), ChunkPos.getZ(chunk), false, true);
            return true;
        });
    }

    @Override
    public void onRemovedFromLevel() {
        if (this.level() instanceof ServerLevel serverLevel) {
            // Every ticket is released on any removal, including unloading, so none stay behind on
            // the entity's UUID.
            for (long chunk : this.forcedChunks) {
                MissileChunkLoading.TICKETS.forceChunk(serverLevel, this, ChunkPos.getX(chunk), ChunkPos.getZ(chunk), false, true);
            }
            this.forcedChunks.clear();
        }
        super.onRemovedFromLevel();
    }

    @Override
    public AABB getBoundingBoxForCulling() {
        return this.getBoundingBox().inflate(1.5);
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.HUNTER_MISSILE.get());
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("SeekerState", this.seekerState.name());
        if (this.targetShip != null) {
            tag.putUUID("TargetShip", this.targetShip);
        }
        if (this.launcherShip != null) {
            tag.putUUID("LauncherShip", this.launcherShip);
        }
        tag.putDouble("LastTargetX", this.lastKnownTargetPos.x);
        tag.putDouble("LastTargetY", this.lastKnownTargetPos.y);
        tag.putDouble("LastTargetZ", this.lastKnownTargetPos.z);
        tag.putInt("Age", this.age);
        tag.putInt("LastSeenAge", this.lastSeenAge);
        tag.putInt("TicksAtMaxSpeed", this.ticksAtMaxSpeed);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Unknown or missing state names load as DUMB, so a bad save gives an unguided missile
        // rather than a crash.
        try {
            this.seekerState = SeekerState.valueOf(tag.getString("SeekerState"));
        } catch (IllegalArgumentException ignored) {
            this.seekerState = SeekerState.DUMB;
        }
        this.targetShip = tag.hasUUID("TargetShip") ? tag.getUUID("TargetShip") : null;
        this.launcherShip = tag.hasUUID("LauncherShip") ? tag.getUUID("LauncherShip") : null;
        this.lastKnownTargetPos = new Vec3(
                tag.getDouble("LastTargetX"),
                tag.getDouble("LastTargetY"),
                tag.getDouble("LastTargetZ")
        );
        // The age is restored too, so a reload does not reset the lifetime or the gate widening.
        this.age = tag.getInt("Age");
        this.lastSeenAge = tag.getInt("LastSeenAge");
        this.ticksAtMaxSpeed = tag.getInt("TicksAtMaxSpeed");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations to drive.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }
}

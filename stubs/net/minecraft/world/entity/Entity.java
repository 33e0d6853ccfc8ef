// Stand-in for Minecraft's Entity, with NeoForge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public boolean hasImpulse;
    protected final net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create();
    private boolean shiftKeyDown, removed;
    private CompoundTag persistentData = new CompoundTag();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return position; }
    public double getX() { return position().x; }
    public double getY() { return position().y; }
    public double getZ() { return position().z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(position()); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Direction getDirection() { return Direction.fromYRot(getYRot()); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * Both setters do nothing here, while Minecraft stores and saves these flags.
     */
    public void setNoGravity(boolean noGravity) {}
    public void setSilent(boolean silent) {}
    /**
     * Checks only the block at the feet; Minecraft tracks touching any water fluid.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).is(net.minecraft.world.level.block.Blocks.WATER); }
    public AABB getBoundingBoxForCulling() { return getBoundingBox(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean isRemoved() { return removed; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void remove(RemovalReason reason) { setRemoved(reason); }
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}

    public AABB getBoundingBox() {
        double w = type.width / 2;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + type.height, getZ() + w);
    }

    /**
     * Only records previous rotations; Minecraft's baseTick does much more.
     */
    public void tick() { yRotO = yRot; xRotO = xRot; }

    public void onRemovedFromLevel() {}

    public final void setRemoved(RemovalReason reason) {
        if (!removed) level.removeEntity(this, reason);
        removed = true;
    }

    /**
     * Always returns true; Minecraft returns false for passengers, removed entities and types that
     * are not saved.
     */
    public boolean save(CompoundTag tag) {
        tag.putString("id", type.toString());
        tag.put("Pos", list(getX(), getY(), getZ()));
        tag.put("Motion", list(deltaMovement.x, deltaMovement.y, deltaMovement.z));
        tag.putUUID("UUID", uuid);
        tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag);
        return true;
    }

    public void load(CompoundTag tag) {
        double[] p = get(tag, "Pos"), m = get(tag, "Motion");
        setPos(p[0], p[1], p[2]);
        deltaMovement = new Vec3(m[0], m[1], m[2]);
        uuid = tag.getUUID("UUID");
        persistentData = tag.getCompound("NeoForgeData").copy();
        readAdditionalSaveData(tag);
    }

    private static ListTag list(double... values) {
        ListTag list = new ListTag();
        for (double v : values) list.add(new NumericTag(v));
        return list;
    }

    private static double[] get(CompoundTag tag, String key) {
        return tag.getList(key, 6).stream().mapToDouble(t -> ((NumericTag) t).getAsNumber().doubleValue()).toArray();
    }

    public enum RemovalReason { DISCARDED, UNLOADED_TO_CHUNK }
}

// Stand-in for Minecraft's AbstractArrow: flies by velocity into the first non-air, non-water block.
package net.minecraft.world.entity.projectile;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Entity {
    public Pickup pickup = Pickup.DISALLOWED;
    protected boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, net.minecraft.world.level.Level level) { super(type, level); }

    protected void onHitBlock(BlockHitResult result) {}
    protected void onHitEntity(EntityHitResult result) {}
    protected abstract net.minecraft.world.item.ItemStack getDefaultPickupItem();

    /**
     * Minecraft's arrow applies gravity and drag and can hit entities, but this tick does neither,
     * so onHitEntity is never called.
     */
    public void tick() {
        super.tick();
        Vec3 v = getDeltaMovement();
        int steps = inGround ? -1 : (int) Math.ceil(Math.sqrt(v.lengthSqr()) * 10);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = position().add(v.scale(i == 0 ? 0 : 1.0 / steps));
            var s = level().getBlockState(BlockPos.containing(p));
            setPos(p.x, p.y, p.z);
            if (!s.isAir() && !s.is(net.minecraft.world.level.block.Blocks.WATER)) {
                inGround = true;
                Direction face = Arrays.stream(Direction.values()).min(Comparator.comparingDouble(d -> d.getStepX() * v.x + d.getStepY() * v.y + d.getStepZ() * v.z)).get();
                onHitBlock(new BlockHitResult(p, face, BlockPos.containing(p), false));
                setDeltaMovement(Vec3.ZERO);
                return;
            }
        }
    }

    public enum Pickup { DISALLOWED }
}

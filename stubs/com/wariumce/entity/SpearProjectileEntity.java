// Stand-in for Warium CE's spears: fly straight, explode on a block.
package com.wariumce.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;

public class SpearProjectileEntity extends net.minecraft.world.entity.projectile.AbstractArrow {
    public SpearProjectileEntity(EntityType<? extends SpearProjectileEntity> type, net.minecraft.world.level.Level level) { super(type, level); setNoGravity(true); }
    protected ItemStack getDefaultPickupItem() { return ItemStack.EMPTY; }
    protected void onHitBlock(net.minecraft.world.phys.BlockHitResult result) {
        com.wariumce.procedures.TankFireProjectileHitsBlockProcedure.execute(level(), getX(), getY(), getZ(), this);
        discard();
    }
}

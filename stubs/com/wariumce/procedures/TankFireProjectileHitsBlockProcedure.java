// Stand-in for Warium CE's projectile-hit procedure.
package com.wariumce.procedures;

import net.minecraft.world.level.*;

public class TankFireProjectileHitsBlockProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, net.minecraft.world.entity.Entity entity) {
        if (world instanceof Level level && !level.isClientSide()) level.explode(entity, x, y, z, 3.0F, Level.ExplosionInteraction.TNT);
    }
}

// Stand-in for Minecraft's Bootstrap.
package net.minecraft.server;

public class Bootstrap {
    public static void bootStrap() {
        // Only forces these classes' static initialization.
        java.util.Objects.hash(net.minecraft.world.item.Items.AIR, net.minecraft.sounds.SoundEvents.EXPERIENCE_ORB_PICKUP,
                net.minecraft.core.particles.ParticleTypes.FLASH, net.minecraft.world.entity.EntityType.PLAYER);
    }
}

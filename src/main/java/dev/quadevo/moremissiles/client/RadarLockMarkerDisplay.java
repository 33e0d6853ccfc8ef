/*
 * On each client tick, while a level is loaded, spawns a motionless end rod particle at every lock
 * target that RadarLockMarkers reports as active for the current game time.
 */
package dev.quadevo.moremissiles.client;

import dev.quadevo.moremissiles.network.RadarLockMarkers;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Shows the lock markers that control nodes send: a particle at each active target every client tick.
 */
@EventBusSubscriber(modid = "more_missiles", value = Dist.CLIENT)
public class RadarLockMarkerDisplay {
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        // Returns early when no level is loaded, such as on the title screen.
        if (minecraft.level == null) return;
        // The game time is passed so the marker store can decide which markers are still active.
        for (Vec3 target : RadarLockMarkers.getActive(minecraft.level.getGameTime())) {
            minecraft.level.addParticle(ParticleTypes.END_ROD, target.x, target.y, target.z, 0.0, 0.0, 0.0);
        }
    }
}

/*
 * Extends the radar warning receiver's tick on the server with a faster warning for incoming
 * missiles. It looks up the Sable sub-level holding the block and asks MissileWarningRegistry
 * whether a missile is inbound for that ship's ID. If the ship is also radar-locked, the
 * receiver's own lock-beep countdown is capped at the missile period instead of adding a second
 * sound. Otherwise it plays the lock sound itself on its own countdown. That countdown resets to
 * zero when no missile is inbound, so the next warning beeps at once.
 */
package dev.quadevo.moremissiles.mixin.createradars;

import com.happysg.radar.block.arad.aradnetworks.RadarContactRegistry;
import com.happysg.radar.block.arad.rwr.RadarWarningReceiverBlockEntity;
import com.happysg.radar.registry.ModSounds;

import dev.quadevo.moremissiles.utils.MissileWarningRegistry;
import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.SubLevelAccess;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = RadarWarningReceiverBlockEntity.class, remap = false)
public abstract class RadarWarningReceiverBlockEntityMixin {

    /**
     * This is the number of ticks between missile beeps.
     */
    @Unique
    private static final int more_missiles$MISSILE_BEEP_PERIOD = 5;

    @Shadow
    private int lockBeepTicks;

    @Unique
    private int more_missiles$missileBeepTicks = 0;

    @Inject(method = "tick", at = @At("TAIL"))
    private void more_missiles$beepFastOnInboundMissile(CallbackInfo ci) {
        BlockEntity self = (BlockEntity) (Object) this;

        if (!(self.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }

        // A receiver that is not on a ship has no ID to check and does nothing.
        SubLevelAccess ship = SableCompanion.INSTANCE.getContaining(serverLevel, self.getBlockPos());
        if (ship == null) {
            return;
        }

        UUID shipId = ship.getUniqueId();

        if (!MissileWarningRegistry.isInbound(serverLevel, shipId)) {
            more_missiles$missileBeepTicks = 0;
            return;
        }

        // already locked: just make the existing lock beep repeat at the missile rate
        if (RadarContactRegistry.isLocked(serverLevel, shipId)) {
            // This only ever lowers the countdown, so a value already below the period is left
            // alone.
            if (this.lockBeepTicks > more_missiles$MISSILE_BEEP_PERIOD) {
                this.lockBeepTicks = more_missiles$MISSILE_BEEP_PERIOD;
            }
            return;
        }

        if (more_missiles$missileBeepTicks > 0) {
            more_missiles$missileBeepTicks--;
            return;
        }

        // The block position is in the ship's local frame; transforming it through the ship's pose
        // puts the sound where the ship actually is in the world.
        Vec3 worldPos = ship.logicalPose().transformPosition(
                Vec3.atCenterOf(self.getBlockPos()));

        serverLevel.playSound(null,
                worldPos.x, worldPos.y, worldPos.z,
                ModSounds.RWR_LOCK.get(),
                SoundSource.BLOCKS,
                1.0F, 1.0F);

        // Setting it to period minus one counts this tick. After a beep at tick t, the counter
        // goes 4, 3, 2, 1, 0 over ticks t+1 to t+4, and tick t+5 beeps again.
        more_missiles$missileBeepTicks = more_missiles$MISSILE_BEEP_PERIOD - 1;
    }
}

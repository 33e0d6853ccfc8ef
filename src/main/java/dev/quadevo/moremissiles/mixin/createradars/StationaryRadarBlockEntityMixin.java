/*
 * Replaces the stationary plane radar's range with the server config value whenever that value is
 * positive. The tick hook pushes the value into the scanning behavior after the radar's own tick
 * runs. The getRange hook returns the value before the original method runs. A value of zero or
 * below leaves both untouched.
 */
package dev.quadevo.moremissiles.mixin.createradars;

import com.happysg.radar.block.radar.behavior.RadarScanningBlockBehavior;
import com.happysg.radar.block.radar.plane.StationaryRadarBlockEntity;

import dev.quadevo.moremissiles.ModServerConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StationaryRadarBlockEntity.class, remap = false)
public abstract class StationaryRadarBlockEntityMixin {

    @Shadow
    private RadarScanningBlockBehavior scanningBehavior;

    @Inject(method = "tick", at = @At("TAIL"))
    private void more_missiles$applyRange(CallbackInfo ci) {
        // Running at the tail means this value overrides any range the radar's own tick set on its
        // scanning behavior.
        int range = ModServerConfig.planeRadarRange();
        if (range > 0 && this.scanningBehavior != null) {
            this.scanningBehavior.setRange(range);
        }
    }

    @Inject(method = "getRange", at = @At("HEAD"), cancellable = true)
    private void more_missiles$getRange(CallbackInfoReturnable<Float> cir) {
        int range = ModServerConfig.planeRadarRange();
        if (range > 0) {
            // Setting a return value on a cancellable injection skips the original getRange body.
            cir.setReturnValue((float) range);
        }
    }
}

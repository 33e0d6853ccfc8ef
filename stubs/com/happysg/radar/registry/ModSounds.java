// Stand-in for Create: Radars' ModSounds.
package com.happysg.radar.registry;

import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.*;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(net.minecraft.core.registries.Registries.SOUND_EVENT, "create_radar");
    public static final DeferredHolder<SoundEvent, SoundEvent> RWR_LOCK = SOUND_EVENTS.register("rwr_lock",
            () -> SoundEvent.createVariableRangeEvent(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("create_radar", "rwr_lock")));
}

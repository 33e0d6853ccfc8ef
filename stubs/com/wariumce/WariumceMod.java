// Stand-in for Warium CE's mod class.
package com.wariumce;

import com.wariumce.init.*;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@net.neoforged.fml.common.Mod("wariumce")
public class WariumceMod {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(net.minecraft.core.registries.Registries.SOUND_EVENT, "wariumce");

    public WariumceMod(net.neoforged.bus.api.IEventBus modBus, net.neoforged.fml.ModContainer container) {
        for (String name : new String[] {"rocketflight", "rocketfar"})
            SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("wariumce", name)));
        SOUNDS.register(modBus);
        CrustyChunksModParticleTypes.REGISTRY.register(modBus);
        CrustyChunksModItems.REGISTRY.register(modBus);
        CrustyChunksModEntities.REGISTRY.register(modBus);
    }
}

// Stand-in for Warium CE's particle types.
package com.wariumce.init;

import net.minecraft.core.particles.*;
import net.neoforged.neoforge.registries.*;

public class CrustyChunksModParticleTypes {
    public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(net.minecraft.core.registries.Registries.PARTICLE_TYPE, "wariumce");
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> ROCKET_SMOKE = REGISTRY.register("rocket_smoke", () -> new SimpleParticleType(false)),
            ROCKET_FLAME = REGISTRY.register("rocket_flame", () -> new SimpleParticleType(false));
}

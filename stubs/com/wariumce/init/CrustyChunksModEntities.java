// Stand-in for Warium CE's entity types.
package com.wariumce.init;

import com.wariumce.entity.SpearProjectileEntity;
import net.minecraft.world.entity.*;
import net.neoforged.neoforge.registries.*;

public class CrustyChunksModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(net.minecraft.core.registries.Registries.ENTITY_TYPE, "wariumce");
    public static final DeferredHolder<EntityType<?>, EntityType<SpearProjectileEntity>> SEEKER_SPEAR = spear("seeker_spear"),
            RADAR_SPEAR = spear("radar_spear"), STRIKE_SPEAR = spear("strike_spear");

    private static DeferredHolder<EntityType<?>, EntityType<SpearProjectileEntity>> spear(String name) {
        return REGISTRY.register(name, () -> EntityType.Builder.<SpearProjectileEntity>of(SpearProjectileEntity::new, MobCategory.MISC).sized(0.5F, 0.5F).build(name));
    }
}

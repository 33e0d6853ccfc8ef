/*
 * Declares a deferred entity-type register for the "more_missiles" namespace and adds the Hunter
 * Spear missile type to it; the supplier only builds the type when the register fires.
 */
package dev.quadevo.moremissiles.entity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            Registries.ENTITY_TYPE, "more_missiles"
    );

    /**
     * The missile is a 0.5-block cube, tracked by clients within 32 chunks, with its position sent
     * every tick since it can move up to 10 blocks per tick.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<HunterSpearMissileEntity>> HUNTER_SPEAR_MISSILE = ENTITY_TYPES.register(
            "hunter_spear_missile",
            () -> EntityType.Builder.<HunterSpearMissileEntity>of(HunterSpearMissileEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f)
                    .clientTrackingRange(32)
                    .updateInterval(1)
                    .build("hunter_spear_missile")
    );
}

/*
 * Declares the mod's block entity types in the more_missiles namespace. The suppliers run only
 * when the registry fires, so the blocks from ModBlocks are resolved with get() at that point and
 * not at class load.
 */
package dev.quadevo.moremissiles.block;

import dev.quadevo.moremissiles.block.entity.HardpointBlockEntity;
import dev.quadevo.moremissiles.block.entity.HunterHardpointBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "more_missiles");

    // One type serves the wing, dark wing and wingtip hardpoints.
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HardpointBlockEntity>> WING_HARDPOINT = BLOCK_ENTITIES.register("wing_hardpoint",
            () -> BlockEntityType.Builder.of(HardpointBlockEntity::new,
                    ModBlocks.WING_HARDPOINT.get(),
                    ModBlocks.DARK_WING_HARDPOINT.get(),
                    ModBlocks.EMPTY_WINGTIP_MISSILE_HARDPOINT.get()).build(null));

    /**
     * Used only by the external hunter hardpoint block. build(null) passes no data-fixer type, as
     * in the wing type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HunterHardpointBlockEntity>> HUNTER_HARDPOINT = BLOCK_ENTITIES.register("hunter_hardpoint",
            () -> BlockEntityType.Builder.of(HunterHardpointBlockEntity::new,
                    ModBlocks.EXTERNAL_HUNTER_MISSILE_HARDPOINT.get()).build(null));
}

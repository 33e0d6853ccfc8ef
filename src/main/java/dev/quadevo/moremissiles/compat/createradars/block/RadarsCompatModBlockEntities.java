/*
 * Holds the deferred block entity type register in the more_missiles namespace. Its one entry is
 * the radar control node type, which creates RadarControlNodeBlockEntity instances for the radar
 * control node block.
 */
package dev.quadevo.moremissiles.compat.createradars.block;

import dev.quadevo.moremissiles.compat.createradars.block.entities.RadarControlNodeBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class RadarsCompatModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "more_missiles");

    /**
     * The supplier runs only when the registry is filled, after blocks are registered, so the
     * block holder's get() resolves. build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RadarControlNodeBlockEntity>> RADAR_CONTROL_NODE = BLOCK_ENTITIES.register("radar_control_node", () -> BlockEntityType.Builder.of(RadarControlNodeBlockEntity::new, RadarsCompatModBlocks.RADAR_CONTROL_NODE.get()).build(null));
}

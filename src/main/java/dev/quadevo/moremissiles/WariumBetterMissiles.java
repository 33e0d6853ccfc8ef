/*
 * Mod entry point. The constructor attaches each deferred register (blocks, items, block entities,
 * entity types, data components) to the mod event bus, adds the networking and missile
 * chunk-loading setup listeners, registers the radar compat content only when its dependencies are
 * present, and registers the server config. LOGGER is the shared logger under the mod id.
 */
package dev.quadevo.moremissiles;

import dev.quadevo.moremissiles.block.ModBlockEntities;
import dev.quadevo.moremissiles.block.ModBlocks;
import dev.quadevo.moremissiles.compat.createradars.CreateRadarsCompat;
import dev.quadevo.moremissiles.entity.MissileChunkLoading;
import dev.quadevo.moremissiles.entity.ModEntities;
import dev.quadevo.moremissiles.item.ModItems;
import dev.quadevo.moremissiles.network.ModNetworking;
import dev.quadevo.moremissiles.utils.ModDataComponents;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("more_missiles")
public class WariumBetterMissiles {
    public static final Logger LOGGER = LoggerFactory.getLogger("more_missiles");

    public WariumBetterMissiles(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModDataComponents.DATA_COMPONENTS.register(modEventBus);

        modEventBus.addListener(ModNetworking::register);
        modEventBus.addListener(MissileChunkLoading::register);

        // The node and its menu exist only with Create and Create: Radars installed.
        CreateRadarsCompat.registerIfPresent(modEventBus);

        // The config is of the server type.
        modContainer.registerConfig(ModConfig.Type.SERVER, ModServerConfig.SPEC);
    }
}

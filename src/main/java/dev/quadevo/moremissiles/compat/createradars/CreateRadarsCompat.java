/*
 * Adds the radar integration only when both the "create" and "create_radar" mods are loaded.
 * Otherwise nothing is registered and the method returns without logging. When both are present,
 * it logs the fact and attaches the compat item, block, block entity and menu deferred registers
 * to the mod event bus. On the physical client it also hands the bus to the client-side
 * registration.
 */
package dev.quadevo.moremissiles.compat.createradars;

import dev.quadevo.moremissiles.WariumBetterMissiles;
import dev.quadevo.moremissiles.compat.createradars.block.RadarsCompatModBlockEntities;
import dev.quadevo.moremissiles.compat.createradars.block.RadarsCompatModBlocks;
import dev.quadevo.moremissiles.compat.createradars.client.RadarsCompatClient;
import dev.quadevo.moremissiles.compat.createradars.item.RadarsCompatModItems;
import dev.quadevo.moremissiles.compat.createradars.menu.RadarsCompatModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;

public class CreateRadarsCompat {
    /**
     * Must run during mod construction, while the mod event bus still accepts deferred registers.
     */
    public static void registerIfPresent(IEventBus ModEventBus) {
        if (ModList.get().isLoaded("create") && ModList.get().isLoaded("create_radar")) {
            WariumBetterMissiles.LOGGER.info("Create and Create Radar are loaded.");

            RadarsCompatModItems.ITEMS.register(ModEventBus);
            RadarsCompatModBlocks.BLOCKS.register(ModEventBus);
            RadarsCompatModBlockEntities.BLOCK_ENTITIES.register(ModEventBus);
            RadarsCompatModMenuTypes.MENU_TYPES.register(ModEventBus);

            // Checking FMLEnvironment.dist keeps client-only classes from loading on a dedicated
            // server.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                RadarsCompatClient.register(ModEventBus);
            }
        }
    }
}

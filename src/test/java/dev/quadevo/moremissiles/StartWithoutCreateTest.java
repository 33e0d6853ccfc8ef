/*
 * Checks loading when ModLoader.load is given the ids create and create_radar: the radar mod stays
 * unloaded, every item in StartTest.ITEMS still registers, and radar_control_node has no item,
 * block or menu.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.Test;

/** Without Create and Create: Radars, the node is absent and the rest still loads. */
class StartWithoutCreateTest {
    @Test
    void loadsWithoutTheNode() {
        ModLoader.load("create", "create_radar");
        assertFalse(ModList.get().isLoaded("create_radar"));
        assertTrue(ModList.get().isLoaded("more_missiles"));
        // The item id is the failure message, so a missing item is named.
        StartTest.ITEMS.forEach(item -> assertNotNull(BuiltInRegistries.ITEM.get(GameTest.id(item)), item));
        assertNull(BuiltInRegistries.ITEM.get(GameTest.id("radar_control_node")));
        assertNull(BuiltInRegistries.BLOCK.get(GameTest.id("radar_control_node")));
        assertNull(BuiltInRegistries.MENU.get(GameTest.id("radar_control_node")));
    }
}

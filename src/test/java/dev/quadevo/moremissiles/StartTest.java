/*
 * Smoke-checks startup. The mod is loaded, its items, blocks, block entity types, entity type and
 * data components are registered, and so are the node's parts from the radar compatibility path.
 * The lock payload, server config, chunk ticket controller, missile renderer and toolkit item
 * property are set up, and using a node opens its screen.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import dev.quadevo.moremissiles.client.HunterSpearMissileRenderer;
import dev.quadevo.moremissiles.compat.createradars.client.RadarControlNodeScreen;
import dev.quadevo.moremissiles.entity.MissileChunkLoading;
import dev.quadevo.moremissiles.entity.ModEntities;
import dev.quadevo.moremissiles.network.RadarLockPayload;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

/** The mod loads with Create and Create: Radars, and everything it registers is there. */
class StartTest extends GameTest {
    static final List<String> ITEMS = List.of("radar_toolkit", "hunter_missile", "dark_wing_hardpoint", "wing_hardpoint",
            "empty_wingtip_missile_hardpoint", "external_hunter_spear_missile_hardpoint");
    /**
     * A view of ITEMS without the toolkit and hunter_missile, leaving the four hardpoint blocks.
     */
    static final List<String> BLOCKS = ITEMS.subList(2, 6);

    @Test
    void registersEverythingAndTheClientParts() {
        assertTrue(ModList.get().isLoaded("more_missiles"));
        ITEMS.forEach(item -> assertNotNull(BuiltInRegistries.ITEM.get(id(item)), item));
        BLOCKS.forEach(block -> assertNotNull(BuiltInRegistries.BLOCK.get(id(block)), block));
        for (String type : List.of("wing_hardpoint", "hunter_hardpoint")) assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id(type)));
        assertNotNull(BuiltInRegistries.ENTITY_TYPE.get(id("hunter_spear_missile")));
        for (String type : List.of("mode", "linker_pos")) assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id(type)));
        // the node's item, block, block entity and menu come with Create and Create: Radars
        assertNotNull(BuiltInRegistries.ITEM.get(id("radar_control_node")));
        assertNotNull(BuiltInRegistries.BLOCK.get(id("radar_control_node")));
        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("radar_control_node")));
        assertNotNull(BuiltInRegistries.MENU.get(id("radar_control_node")));

        assertTrue(PayloadRegistrar.CLIENT_BOUND.containsKey(RadarLockPayload.TYPE.id()));
        assertTrue(ModServerConfig.SPEC.isLoaded());
        // This is the default 2000-block seeker range, which HunterTest's ship 3000 blocks ahead
        // lies beyond.
        assertEquals(2000, ModServerConfig.hunterSeekerRange());
        // Forcing chunk (0, 0) with the player as owner returns true, so the ticket controller is
        // usable.
        assertTrue(MissileChunkLoading.TICKETS.forceChunk(level, player, 0, 0, true, true));

        assertInstanceOf(HunterSpearMissileRenderer.class, EntityRenderers.createEntityRenderers().get(ModEntities.HUNTER_SPEAR_MISSILE.get()));
        // The toolkit has a "mode" item property, the same id as the data component checked above.
        assertNotNull(ItemProperties.getProperty(give("radar_toolkit", 1), id("mode")));
        place("radar_control_node", new BlockPos(0, 1, -2));
        give("minecraft:air", 1);
        use(new BlockPos(0, 1, -2));
        // Opening the node with an empty hand shows its screen on the client.
        assertInstanceOf(RadarControlNodeScreen.class, Minecraft.getInstance().screen);
    }
}

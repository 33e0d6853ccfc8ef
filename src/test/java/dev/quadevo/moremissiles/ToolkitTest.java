/*
 * Drives the radar toolkit on a wing hardpoint and a plane radar, checking the action-bar text,
 * sounds and persistent data each use leaves. In mode 0 a plain use copies a block's position, and
 * a sneaking use on the hardpoint links it by writing ControlX, ControlY and ControlZ. A use in
 * the air toggles between modes 0 and 1. In mode 1 each use on the hardpoint advances its Channel.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The Radar Toolkit's modes, linking and channels. */
class ToolkitTest extends GameTest {
    final BlockPos hardpoint = new BlockPos(0, 1, -2), radar = new BlockPos(3, 1, -2);

    /**
     * Reads the toolkit's mode item property as the client would, with the client level and player
     * and seed 0.
     */
    float mode(ItemStack stack) {
        return ItemProperties.getProperty(stack, id("mode")).call(stack, Minecraft.getInstance().level, Minecraft.getInstance().player, 0);
    }

    @Test
    void linksAHardpointAndARadarAndCyclesChannels() {
        place("wing_hardpoint", hardpoint);
        block("create_radar:plane_radar", radar);
        ItemStack toolkit = give("radar_toolkit", 1);
        assertEquals(0f, mode(toolkit));
        use(radar);
        // The click plays at the block centre: half a block past 3, 1, -2 gives 3.5, 1.5, -1.5.
        assertEquals(List.of("actionbar Copied position 3, 1, -2", "sound minecraft:ui.button.click at 3.50 1.50 -1.50"), events());
        player.setShiftKeyDown(true);
        use(hardpoint);
        CompoundTag data = be(hardpoint).getPersistentData();
        assertEquals(List.of(3.0, 1.0, -2.0), List.of(data.getDouble("ControlX"), data.getDouble("ControlY"), data.getDouble("ControlZ")));
        assertTrue(events().contains("actionbar Linked to control node at 3, 1, -2"));
        // Shift is still held, so the radar gets RadarX 3 but no ControlX link.
        use(radar);
        assertEquals(3.0, be(radar).getPersistentData().getDouble("RadarX"));
        assertFalse(be(radar).getPersistentData().contains("ControlX"));

        useInAir();
        assertEquals(1f, mode(toolkit));
        // Channels run 0 to 15: uses one to fifteen reach 15, and the sixteenth wraps to 0.
        for (int i = 1; i <= 16; i++) use(hardpoint);
        assertEquals(0.0, be(hardpoint).getPersistentData().getDouble("Channel"), "15 wraps to 0");
        assertTrue(events().contains("actionbar Channel 15"));
        use(radar);
        assertFalse(be(radar).getPersistentData().contains("Channel"), "only linkable blocks have channels");
        useInAir();
        assertEquals(0f, mode(toolkit));
    }

    @Test
    void linkingNeedsACopiedPositionAndABlockEntity() {
        place("wing_hardpoint", hardpoint);
        give("radar_toolkit", 1);
        player.setShiftKeyDown(true);
        // Nothing has been copied yet, so the sneaking use only reports that.
        use(hardpoint);
        assertEquals(List.of("actionbar No position copied yet"), events());
        assertFalse(be(hardpoint).getPersistentData().contains("ControlX"));
        player.setShiftKeyDown(false);
        block("minecraft:stone", radar);
        // Stone has no block entity, so this use yields no events.
        use(radar);
        assertEquals(List.of(), events());
    }
}

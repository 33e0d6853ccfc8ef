/*
 * Drives the radar control node through its redstone-link inputs and checks the results in the
 * node's persistent data, the contact lock registry, the client markers and the recorded event
 * lines. Each test starts with a plane radar, a node and two ships: "near", moving along z, and
 * "far". The first test covers target cycling, channel stepping, the trigger pulse and losing the
 * radar. The second covers a distant player and a removed node. The third links hardpoints to the
 * node and checks that they copy its target and launch on its trigger.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import com.happysg.radar.block.arad.aradnetworks.RadarContactRegistry;

import dev.quadevo.moremissiles.entity.HunterSpearMissileEntity;
import dev.quadevo.moremissiles.network.RadarLockMarkers;
import dev.quadevo.moremissiles.utils.MissileWarningRegistry;
import dev.ryanhcode.sable.companion.SableCompanion;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The Radar Control Node's inputs, and the hardpoints paired with it. */
class ControlNodeTest extends GameTest {
    final BlockPos radar = new BlockPos(0, 1, 5), node = new BlockPos(2, 1, 2);
    /**
     * The tests expect near to become target 1 and far target 2 when the node cycles through its
     * contacts.
     */
    UUID near, far;

    @BeforeEach
    void setUp() {
        block("create_radar:plane_radar", radar);
        place("radar_control_node", node);
        // Target keys hold block centres, so near at x 0 reads 0.5 and far at x 30 reads 30.5.
        near = SableCompanion.INSTANCE.addSubLevel(level, "near", new BlockPos(0, 20, -100), 3, new Vec3(0, 0, 0.5)).getUniqueId();
        far = SableCompanion.INSTANCE.addSubLevel(level, "far", new BlockPos(30, 20, -150), 3, Vec3.ZERO).getUniqueId();
        tick(1);
        // Draining the log here means each test's first events() call returns only that test's own
        // lines.
        events();
    }

    /**
     * The node keeps its lock, selection, channel and per-selection target and trigger keys here.
     */
    CompoundTag data() {
        return be(node).getPersistentData();
    }

    @Test
    void inputsStepChannelsCycleTargetsAndPulseTheTrigger() {
        // The gold ingot pair is the next-target input, and before any link it answers only with
        // this message.
        pulse("gold_ingot");
        assertEquals(List.of("actionbar No radar linked"), events());
        link(radar, node);
        pulse("gold_ingot");
        assertTrue(events().contains("actionbar Target 1 of 2 locked"));
        // The lock is stored as the ship's UUID text, and the registry marks the same ship as
        // locked.
        assertEquals(near.toString(), data().getString("LockedShip"));
        assertTrue(RadarContactRegistry.isLocked(level, near));
        // Keys carry the selection as a double's text, so selection 0 gives "TargetX0.0" and
        // selection 1 gives "TargetX1.0".
        assertEquals(0.5, data().getDouble("TargetX0.0"));
        // The diamond pair steps back, so index 0 wraps to the last index, 1.
        pulse("diamond");
        assertTrue(events().contains("actionbar Target 2 of 2 locked"), "down wraps from the first to the last");
        assertEquals(1.0, data().getDouble("SelectedTarget"));
        assertFalse(data().contains("TargetX0.0"), "old keys go when the selection moves");
        assertEquals(30.5, data().getDouble("TargetX1.0"));
        // Moving the selection releases near's lock before far is locked, so only one ship is
        // locked at a time.
        assertFalse(RadarContactRegistry.isLocked(level, near));
        assertTrue(RadarContactRegistry.isLocked(level, far));
        assertFalse(RadarLockMarkers.getActive(level.getGameTime()).isEmpty());
        tick(1);
        // Far's block (30, 20, -150) gives the centre 30.50 20.50 -149.50, which shows up
        // client-side one tick after the lock.
        assertTrue(Minecraft.getInstance().level.particles.contains("minecraft:end_rod at 30.50 20.50 -149.50"), "the client shows the marker");

        // Stone steps the channel down and cobblestone steps it up, each wrapping within 0 to 15.
        pulse("stone");
        assertTrue(events().contains("actionbar Channel 15"), "0 - 1 wraps to 15");
        pulse("cobblestone");
        assertEquals(0.0, data().getDouble("Channel"));
        // The iron ingot pair is the fire input, and it is left held at 15 rather than pulsed.
        transmit("minecraft:redstone_block", "minecraft:iron_ingot", 15);
        tick(1);
        assertEquals(1.0, data().getDouble("Trigger0.0"));
        assertTrue(events().contains("actionbar Fired on channel 0"));
        tick(1);
        assertEquals(1.0, data().getDouble("Trigger0.0"));
        tick(1);
        // Although fire is still held, the trigger reads 1 for two ticks and then drops, so only
        // the rising edge counts.
        assertEquals(0.0, data().getDouble("Trigger0.0"), "the pulse lasts two ticks");

        give("minecraft:air", 1);
        player.setShiftKeyDown(true);
        // A sneak-use with an empty hand prints the status lines.
        use(node);
        assertEquals(5, events().size(), "the status lines");

        // Flag 3 is Block.UPDATE_ALL, the same flag block() uses.
        level.setBlock(radar, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState(), 3);
        tick(1);
        // On its next tick the node reports the loss, drops LockedShip and releases far in the
        // registry.
        assertEquals(List.of("actionbar Target lost"), events());
        assertFalse(data().contains("LockedShip"));
        assertFalse(RadarContactRegistry.isLocked(level, far));
        pulse("gold_ingot");
        // The link is kept, so the message now names the radar's position.
        assertEquals(List.of("actionbar No radar at 0, 1, 5"), events());
    }

    @Test
    void farPlayersGetNoMarkersAndARemovedNodeReleasesItsLock() {
        link(radar, node);
        // From here the lock below produces neither a marker nor an action bar line, yet the
        // registry still records it.
        player.setPos(0.5, 1, 60);
        events();
        pulse("gold_ingot");
        assertTrue(RadarLockMarkers.getActive(level.getGameTime()).isEmpty());
        assertEquals(List.of(), events());
        assertTrue(RadarContactRegistry.isLocked(level, near));
        // Removing the node releases its lock at once, with no tick in between.
        block("minecraft:air", node);
        assertFalse(RadarContactRegistry.isLocked(level, near), "a removed node releases its lock");
    }

    @Test
    void pairedHardpointsMirrorTheTargetAndLaunchOnTheTrigger() {
        BlockPos wing = new BlockPos(4, 1, 2), hunter = new BlockPos(6, 1, 2), other = new BlockPos(8, 1, 2);
        place("wing_hardpoint", wing);
        place("external_hunter_spear_missile_hardpoint", hunter);
        place("wing_hardpoint", other);
        link(radar, node);
        link(node, wing, hunter, other);
        give("radar_toolkit", 1);
        // After the toolkit is used in the air, this sneak-click leaves other out of the channel-0
        // launch checked below.
        useInAir();
        player.setShiftKeyDown(true);
        use(other);
        player.setShiftKeyDown(false);
        // Each radar spear is one item, so wing and other take one each.
        give("wariumce:radar_spear", 2);
        use(wing);
        use(other);
        give("hunter_missile", 1);
        use(hunter);
        // Diamond wraps the selection to far, whose centre x 30.5 and z -149.5 wing then mirrors.
        pulse("diamond");
        assertEquals(30.5, be(wing).getPersistentData().getDouble("TargetX"));
        assertEquals(-149.5, be(wing).getPersistentData().getDouble("TargetZ"));

        transmit("minecraft:redstone_block", "minecraft:iron_ingot", 15);
        tick(4);
        List<String> spawns = events().stream().filter(e -> e.startsWith("spawn")).toList();
        // Each spawn lands one block north of its hardpoint's centre, for example z 2.5 to 1.5,
        // and four ticks still give a single launch each.
        assertEquals(List.of("spawn wariumce:radar_spear at 4.50 1.50 1.50", "spawn more_missiles:hunter_spear_missile at 6.50 1.50 1.50"), spawns,
                "once per pulse, not on channel 1");
        assertTrue(MissileWarningRegistry.isInbound(level, far));
        assertFalse(MissileWarningRegistry.isInbound(level, near));
        // The hunter is handed the node's target, so only far is marked inbound.
        assertEquals(far, ((HunterSpearMissileEntity) entities("hunter_spear_missile").get(0)).getGuidedTarget());
        // Other fired nothing, so it still holds its radar spear.
        assertTrue(state(other).endsWith("missile_type=sarh]"));
    }
}

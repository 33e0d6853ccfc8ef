/*
 * Covers the hardpoint blocks. Placing one sets facing and hardpoint_type from the player's yaw
 * and the clicked face, and loading takes one matching missile and sets missile_type. A rising
 * redstone edge spawns the loaded missile and empties the block again. State strings come from
 * state() and spawns from the event log. The last test puts a hardpoint on a moving ship and
 * checks that the launch follows the ship and adds the ship's velocity.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import dev.ryanhcode.sable.companion.SableCompanion;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Placing and loading hardpoints, and launching on a rising redstone edge. */
class HardpointTest extends GameTest {
    /**
     * Four hardpoint sites two blocks apart along x, all at z -2.
     */
    final BlockPos wing = new BlockPos(0, 1, -2), dark = new BlockPos(2, 1, -2), tip = new BlockPos(4, 1, -2),
            hunter = new BlockPos(6, 1, -2);

    /**
     * Two missiles are given so the count left shows the result: 1 when one was loaded, 2 when it
     * was refused.
     */
    void load(String missile, BlockPos pos) {
        give(missile, 2);
        use(pos);
    }

    @Test
    void placesFacingThePlayerAndLoadsOneMissileEach() {
        place("wing_hardpoint", wing);
        place("dark_wing_hardpoint", dark);
        // With the default yaw the wing hardpoint faces north, and turning east makes the later
        // placements face east.
        player.setYRot(Direction.EAST.toYRot());
        place("empty_wingtip_missile_hardpoint", tip);
        give("empty_wingtip_missile_hardpoint", 1);
        // Clicking the block above on its DOWN face yields hardpoint_type=bottom, while the usual
        // click from below yields top.
        place(tip.offset(0, 3, 0), Direction.DOWN);
        place("external_hunter_spear_missile_hardpoint", hunter);
        assertEquals("more_missiles:wing_hardpoint[facing=north,hardpoint_type=wing,missile_type=empty]", state(wing));
        assertTrue(state(tip).contains("facing=east,hardpoint_type=top"));
        assertTrue(state(tip.offset(0, 3, 0)).contains("hardpoint_type=bottom"));
        assertTrue(state(hunter).contains("facing=east,hardpoint_type=external"));

        // Missile to type: seeker spear gives ir, radar spear gives sarh, strike spear gives
        // saclocs, hunter_missile gives hunter.
        load("wariumce:seeker_spear", wing);
        assertEquals(1, player.getMainHandItem().getCount(), "one item used");
        load("wariumce:radar_spear", dark);
        load("wariumce:strike_spear", tip);
        load("hunter_missile", hunter);
        assertTrue(state(wing).endsWith("missile_type=ir]"));
        assertTrue(state(dark).endsWith("missile_type=sarh]"));
        assertTrue(state(tip).endsWith("missile_type=saclocs]"));
        assertTrue(state(hunter).endsWith("missile_type=hunter]"));

        // Wing already holds a missile, so the radar spear is refused and both items stay.
        load("wariumce:radar_spear", wing);
        assertTrue(state(wing).endsWith("missile_type=ir]"), "a loaded hardpoint takes no second missile");
        assertEquals(2, player.getMainHandItem().getCount());
        load("hunter_missile", tip.offset(0, 3, 0));
        // Nothing stands at (8, 1, -2) yet, so this use loads nothing.
        load("wariumce:seeker_spear", new BlockPos(8, 1, -2));
        place("external_hunter_spear_missile_hardpoint", new BlockPos(8, 1, -2));
        // The external hardpoint refuses a seeker spear.
        load("wariumce:seeker_spear", new BlockPos(8, 1, -2));
        // Stone is no missile and is refused.
        load("minecraft:stone", tip.offset(0, 3, 0));
        assertTrue(state(tip.offset(0, 3, 0)).endsWith("missile_type=empty]"), "Hunters go only into the external hardpoint");
        assertTrue(state(new BlockPos(8, 1, -2)).endsWith("missile_type=empty]"));
    }

    @Test
    void aRisingEdgeLaunchesOnceAlongFacing() {
        place("wing_hardpoint", wing);
        load("wariumce:seeker_spear", wing);
        // Power comes from the block below the hardpoint.
        level.setRedstone(wing.offset(0, -1, 0), 15);
        tick(1);
        Entity spear = entities("wariumce:seeker_spear").get(0);
        assertEquals(List.of("spawn wariumce:seeker_spear at 0.50 1.50 -2.50"), events());
        // The spawn sits one block north of the centre (-1.5 to -2.5) and moves 3 blocks per tick
        // along facing.
        assertEquals(new Vec3(0, 0, -3), spear.getDeltaMovement());
        assertTrue(state(wing).endsWith("missile_type=empty]"));
        load("wariumce:seeker_spear", wing);
        // The signal stays at 15 while it reloads, so no new edge occurs.
        tick(3);
        assertEquals(1, entities("wariumce:seeker_spear").size(), "a held signal launches nothing more");
        level.setRedstone(wing.offset(0, -1, 0), 0);
        tick(1);
        level.setRedstone(wing.offset(0, -1, 0), 15);
        // Dropping to 0 and raising to 15 again makes a fresh edge and a second launch.
        tick(1);
        assertEquals(2, entities("wariumce:seeker_spear").size());

        player.setYRot(Direction.EAST.toYRot());
        place("external_hunter_spear_missile_hardpoint", hunter);
        // The external hardpoint is powered directly, while it is still empty.
        level.setRedstone(hunter, 15);
        tick(1);
        assertTrue(entities("hunter_spear_missile").isEmpty(), "an empty hardpoint launches nothing");
        load("hunter_missile", hunter);
        // It was already powered, so the signal must drop before a loaded launch can happen.
        level.setRedstone(hunter, 0);
        tick(1);
        level.setRedstone(hunter, 15);
        tick(1);
        assertTrue(entities("hunter_spear_missile").get(0).getDeltaMovement().x > 4, "FACING east launches east");
    }

    @Test
    void onAShipTheLaunchFollowsTheShipAndCarriesItsVelocity() {
        // The ship starts at tip and moves +1 x per tick.
        SableCompanion.INSTANCE.addSubLevel(level, "carrier", tip, 3, new Vec3(1, 0, 0));
        place("empty_wingtip_missile_hardpoint", tip);
        load("wariumce:strike_spear", tip);
        tick(5);
        level.setRedstone(tip, 15);
        tick(1);
        // After six ticks of ship motion the spawn is at x 4.5 + 6 = 10.5.
        assertEquals(List.of("spawn wariumce:strike_spear at 10.50 2.00 -2.50"), events());
        // The velocity is the ship's (1, 0, 0) plus the launch's (0, 0, -3).
        assertEquals(new Vec3(1, 0, -3), entities("wariumce:strike_spear").get(0).getDeltaMovement());
    }
}

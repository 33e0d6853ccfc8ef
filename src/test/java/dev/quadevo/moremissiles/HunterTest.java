/*
 * Exercises the hunter spear missile. It is launched either from its hardpoint or directly through
 * launch(direction, velocity, launcher, target, targetPos). It searches for a ship, steers toward
 * it at a limited turn rate, marks the ship inbound, and holds forced chunk tickets under the
 * "missile" id while flying. Its flight ends on proximity, water, blocks or lifetime. tickets()
 * reads those forced chunks so each test can check that they are taken and released.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import dev.quadevo.moremissiles.entity.HunterSpearMissileEntity;
import dev.quadevo.moremissiles.entity.ModEntities;
import dev.quadevo.moremissiles.utils.MissileWarningRegistry;
import dev.ryanhcode.sable.companion.SableCompanion;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The Hunter Spear's seeker, guidance, fuse and chunk tickets. */
class HunterTest extends GameTest {
    /**
     * Adds a ship at the block position with the given velocity and returns its UUID.
     */
    UUID ship(String name, int x, int y, int z, Vec3 velocity) {
        return SableCompanion.INSTANCE.addSubLevel(level, name, new BlockPos(x, y, z), 3, velocity).getUniqueId();
    }

    /**
     * Missiles start at x 0.5 heading -z with no inherited velocity; a null target leaves the
     * seeker to search.
     */
    HunterSpearMissileEntity launch(double z, UUID launcher, UUID target, Vec3 targetPos) {
        HunterSpearMissileEntity hunter = ModEntities.HUNTER_SPEAR_MISSILE.get().create(level);
        hunter.setPos(0.5, 1.5, z);
        hunter.launch(new Vec3(0, 0, -1), Vec3.ZERO, launcher, target, targetPos);
        level.addFreshEntity(hunter);
        return hunter;
    }

    Map<UUID, Set<Long>> tickets() {
        // An empty map stands for no tickets under the missile id.
        return level.forcedEntityChunks.getOrDefault(id("missile"), Map.of());
    }

    @Test
    void launchedFromItsHardpointItFindsAShipAndExplodesNearIt() {
        BlockPos pos = new BlockPos(0, 1, -2);
        place("external_hunter_spear_missile_hardpoint", pos);
        give("hunter_missile", 1);
        use(pos);
        UUID target = ship("target", 40, 1, -300, Vec3.ZERO);
        level.setRedstone(pos, 15);
        // After nine ticks of flight it has no target yet; the tenth tick acquires the ship at
        // (40, -300).
        tick(9);
        HunterSpearMissileEntity hunter = (HunterSpearMissileEntity) entities("hunter_spear_missile").get(0);
        assertNull(hunter.getGuidedTarget(), "it searches first");
        tick(1);
        assertEquals(target, hunter.getGuidedTarget());
        assertTrue(MissileWarningRegistry.isInbound(level, target));
        assertFalse(tickets().get(hunter.getUUID()).isEmpty(), "its chunks are forced");
        tick(60);
        assertTrue(hunter.isRemoved());
        // Explosions come in order, and the substring drops each line's position so only power and
        // interaction remain.
        assertEquals(List.of("power 3.0 TNT", "power 4.0 TNT", "power 9.0 NONE"),
                events().stream().filter(e -> e.startsWith("explosion")).map(e -> e.substring(e.indexOf("power"))).toList());
        assertTrue(tickets().isEmpty(), "every ticket is released");
    }

    @Test
    void theSeekerSkipsItsLauncherAndWhatIsOutsideItsConeOrRangeThenGivesUp() {
        // The launcher ship sits dead ahead and is skipped. "beside" is 300 blocks off-axis, and
        // "beyond" is 3000 away, past the default 2000 seeker range.
        UUID launcher = ship("launcher", 0, 1, -40, Vec3.ZERO);
        ship("beside", 300, 1, -100, Vec3.ZERO);
        ship("beyond", 0, 1, -3000, Vec3.ZERO);
        HunterSpearMissileEntity hunter = launch(0.5, launcher, null, Vec3.ZERO);
        tick(150);
        assertNull(hunter.getGuidedTarget(), "after 30 ticks at top speed it flies on dumb");
        assertTrue(hunter.position().z < -1000);
        // Removal for unloading also releases the tickets, not just an explosion.
        hunter.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        assertTrue(tickets().isEmpty(), "unloading it releases its tickets");
    }

    @Test
    void guidedItTurnsAtMostItsRateAndATargetLeavingTheConeIsLostForGood() {
        UUID target = ship("target", 80, 1, -300, new Vec3(0, 0, 0));
        // targetPos is the target's block centre, 80 blocks to the side, so the missile must turn.
        HunterSpearMissileEntity hunter = launch(0.5, null, target, new Vec3(80.5, 1.5, -299.5));
        tick(12);
        for (int i = 0; i < 10; i++) {
            Vec3 before = hunter.getDeltaMovement().normalize();
            tick(1);
            // The min(1, ...) keeps rounding from pushing the dot product above 1, where acos
            // returns NaN.
            double turned = Math.toDegrees(Math.acos(Math.min(1, before.dot(hunter.getDeltaMovement().normalize()))));
            // Each guided tick turns just over one degree and never more than 1.06.
            assertTrue(turned > 1.0 && turned < 1.06, "turned " + turned);
        }
        assertTrue(MissileWarningRegistry.isInbound(level, target));
        // A decoy appears straight ahead as the target vanishes, so the reacquire check below has
        // something to find.
        SableCompanion.INSTANCE.addSubLevel(level, "decoy", new BlockPos(0, 1, -600), 3, Vec3.ZERO);
        SableCompanion.INSTANCE.getAll(level).removeIf(s -> s.getUniqueId().equals(target));
        tick(1);
        assertNull(hunter.getGuidedTarget());
        assertFalse(MissileWarningRegistry.isInbound(level, target));
        tick(5);
        // Even with the decoy in front, the missile stays unguided after losing its lock.
        assertNull(hunter.getGuidedTarget(), "a lost lock is final");
    }

    @Test
    void lifetimeWaterAndBlocksEndTheFlightAndSavesKeepIt() {
        HunterSpearMissileEntity open = launch(0.5, null, null, Vec3.ZERO);
        // Fifteen water blocks span z -35 to -21 along x 10, in the path of wet.
        for (int z = -35; z < -20; z++) block("minecraft:water", new BlockPos(10, 1, z));
        HunterSpearMissileEntity wet = launch(0.5, null, null, Vec3.ZERO);
        wet.setPos(10.5, 1.5, 0.5);
        block("minecraft:stone", new BlockPos(20, 1, -30));
        HunterSpearMissileEntity blocked = launch(0.5, null, null, Vec3.ZERO);
        blocked.setPos(20.5, 1.5, 0.5);
        // Within eight ticks wet hits the water and blocked hits the stone at z -30.
        tick(8);
        assertTrue(wet.isRemoved() && blocked.isRemoved());
        assertEquals(6, events().stream().filter(e -> e.startsWith("explosion")).count(), "each: Warium's procedure and two blasts");
        // The level is saved and loaded again, with the open missile still in flight.
        server.reload(server.save());
        assertTrue(tickets().isEmpty(), "tickets saved with the level are dropped when it loads");
        HunterSpearMissileEntity loaded = (HunterSpearMissileEntity) entities("hunter_spear_missile").get(0);
        assertNotSame(open, loaded);
        // Eight ticks before the save and 252 after make 260, and it is still flying with its
        // tickets held.
        tick(252);
        assertFalse(loaded.isRemoved());
        assertFalse(tickets().isEmpty());
        tick(1);
        // The next tick ends it, so its age carried across the reload.
        assertTrue(loaded.isRemoved(), "it explodes after 260 ticks, counted across the reload");
        assertTrue(tickets().isEmpty());
    }
}

/*
 * Checks two behaviours added to the radar mod. The plane radar's range comes from the server
 * config file, and a radar warning receiver on a ship beeps faster when a missile is inbound.
 * planeRadarRange writes the config into its own directory, starts a new server there, and reads
 * the track count and the range. beeps records the game time of each lock sound over 40 ticks, and
 * assertPeriod checks the spacing between those times.
 */
package dev.quadevo.moremissiles;

import static org.junit.jupiter.api.Assertions.*;

import com.happysg.radar.block.arad.aradnetworks.RadarContactRegistry;
import com.happysg.radar.block.radar.behavior.IRadar;

import dev.quadevo.moremissiles.entity.HunterSpearMissileEntity;
import dev.quadevo.moremissiles.entity.ModEntities;
import dev.ryanhcode.sable.companion.SableCompanion;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The two mixins on Create: Radars, applied by the loader. */
class MixinTest extends GameTest {
    /**
     * planeRadarRange sets this as a side effect, and the test reads it after each call.
     */
    int tracks;

    float planeRadarRange(String configured) throws Exception {
        // Each value gets its own directory, so every server reads only its own config.
        Path dir = Files.createDirectories(gameDir.resolve(configured).resolve("serverconfig"));
        Files.writeString(dir.resolve("more_missiles-server.toml"), "planeRadarRange = " + configured + "\n");
        server = new MinecraftServer(dir.getParent());
        level = server.overworld();
        block("create_radar:plane_radar", BlockPos.ZERO);
        // The ship is 500 blocks away, beyond the radar's own 200 but within 2000.
        SableCompanion.INSTANCE.addSubLevel(level, "ship", new BlockPos(0, 0, -500), 3, Vec3.ZERO);
        tick(2);
        BlockEntity radar = be(BlockPos.ZERO);
        tracks = ((IRadar) radar).getTracks().size();
        // getRange is looked up by name on the runtime class and returns a float.
        return (float) radar.getClass().getMethod("getRange").invoke(radar);
    }

    @Test
    void theConfiguredRangeReplacesThePlaneRadarsOwn() throws Exception {
        assertEquals(2000f, planeRadarRange("2000"));
        assertEquals(1, tracks, "a ship beyond the radar's own 200 blocks is tracked");
        // A value of 0 falls back to the radar's own 200, so the ship at 500 goes untracked.
        assertEquals(200f, planeRadarRange("0"));
        assertEquals(0, tracks);
        assertEquals(10000f, planeRadarRange("20000"), "clamped into its range");
        assertEquals(2000f, planeRadarRange("far"), "a wrong type gives the default");
    }

    List<Long> beeps(BlockPos receiver) {
        block("create_radar:radar_warning_receiver", receiver);
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            tick(1);
            // events() clears the log every tick, so each beep is counted in exactly one tick.
            if (events().stream().anyMatch(e -> e.startsWith("sound create_radar:rwr_lock"))) times.add(level.getGameTime());
        }
        return times;
    }

    void assertPeriod(int period, List<Long> times) {
        // At least two beeps are needed before a period can be measured.
        assertTrue(times.size() > 1, times.toString());
        for (int i = 1; i < times.size(); i++) assertEquals(period, times.get(i) - times.get(i - 1), times.toString());
    }

    @Test
    void aReceiverOnAShipWithAnInboundMissileBeepsFast() {
        // The receiver stands on the ship's own block, while ashore is off any ship.
        BlockPos receiver = new BlockPos(0, 1, -1000), ashore = new BlockPos(50, 1, 0);
        UUID ship = SableCompanion.INSTANCE.addSubLevel(level, "ship", receiver, 3, Vec3.ZERO).getUniqueId();
        HunterSpearMissileEntity hunter = ModEntities.HUNTER_SPEAR_MISSILE.get().create(level);
        hunter.launch(new Vec3(0, 0, -1), Vec3.ZERO, null, ship, Vec3.atCenterOf(receiver));
        level.addFreshEntity(hunter);
        assertEquals(List.of(), beeps(ashore), "a receiver not on a ship never beeps for missiles");
        // Each sampling starts with the missile back at the origin, 1000 blocks from the ship.
        hunter.setPos(0, 0, 0);
        assertPeriod(5, beeps(receiver));
        RadarContactRegistry.markLocked(level, ship, 1000);
        hunter.setPos(0, 0, 0);
        // With a radar lock added the period stays 5, so an inbound missile sets the rate over the
        // lock.
        assertPeriod(5, beeps(receiver));
        hunter.discard();
        // With the missile gone, the lock alone gives a beep every 20 ticks.
        assertPeriod(20, beeps(receiver));
        RadarContactRegistry.unLock(level, ship);
        assertEquals(List.of(), beeps(receiver), "no missile, no lock: no beep");
    }
}

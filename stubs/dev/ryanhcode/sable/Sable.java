// Stand-in for Sable's mod class: moves the sub-levels each server tick.
package dev.ryanhcode.sable;

import net.neoforged.neoforge.event.tick.LevelTickEvent;

@net.neoforged.fml.common.Mod("sable")
public class Sable {
    public Sable() {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.addListener(LevelTickEvent.Pre.class, event -> {
            if (!event.getLevel().isClientSide())
                dev.ryanhcode.sable.companion.SableCompanion.INSTANCE.getAll(event.getLevel()).forEach(s -> s.move());
        });
    }
}

// Stand-in for FML's ModContainer.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;

public record ModContainer(String getModId, IEventBus getEventBus) {
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) { ConfigTracker.INSTANCE.registerConfig(type, spec, this); }
}

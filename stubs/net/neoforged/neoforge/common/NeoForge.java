// Stand-in for NeoForge's NeoForge: the game bus, which refuses mod-bus events.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type))
            throw new IllegalArgumentException("IModBusEvent " + type.getName() + " belongs on a mod bus, not the game bus");
    }).checkTypesOnDispatch().build();
}

// Stand-in for NeoForge's RegisterTicketControllersEvent.
package net.neoforged.neoforge.common.world.chunk;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterTicketControllersEvent extends Event implements IModBusEvent {
    public void register(TicketController controller) {
        if (ForcedChunkManager.CONTROLLERS.putIfAbsent(controller.id(), controller) != null)
            throw new IllegalArgumentException("Attempted to register two controllers with the same ID " + controller.id());
    }
}

// Stand-in for NeoForge's ForcedChunkManager: gives a loaded level's tickets to callbacks.
package net.neoforged.neoforge.common.world.chunk;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class ForcedChunkManager {
    static final Map<ResourceLocation, TicketController> CONTROLLERS = new LinkedHashMap<>();

    public static void validateTickets(ServerLevel level) {
        level.forcedEntityChunks.keySet().retainAll(CONTROLLERS.keySet());
        for (TicketController controller : CONTROLLERS.values()) {
            Map<UUID, Set<Long>> owners = level.forcedEntityChunks.get(controller.id());
            if (owners == null) continue;
            if (controller.callback() != null) controller.callback().validateTickets(level, new TicketHelper(owners));
            if (owners.isEmpty()) level.forcedEntityChunks.remove(controller.id());
        }
    }
}

// Stand-in for NeoForge's TicketHelper: entity owner -> chunk longs.
package net.neoforged.neoforge.common.world.chunk;

import java.util.*;

/**
 * Maps each entity owner UUID to the chunk positions it holds, packed as longs.
 */
public class TicketHelper {
    private final Map<UUID, Set<Long>> entityTickets;

    TicketHelper(Map<UUID, Set<Long>> entityTickets) { this.entityTickets = entityTickets; }

    public Map<UUID, Set<Long>> getEntityTickets() { return Collections.unmodifiableMap(entityTickets); }
    public void removeAllTickets(UUID owner) { entityTickets.remove(owner); }
}

package dev.quadevo.moremissiles.entity;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.world.chunk.RegisterTicketControllersEvent;
import net.neoforged.neoforge.common.world.chunk.TicketController;

/**
 * Ticket controller for the chunks a missile keeps loaded ahead of itself.
 * When the level loads, any leftover entity tickets of this controller are
 * removed.
 */
public class MissileChunkLoading {
    /**
     * The callback drops all entity-owned tickets at load, since missiles do not survive to
     * reclaim chunks they forced before a restart.
     */
    public static final TicketController TICKETS = new TicketController(
            ResourceLocation.fromNamespaceAndPath("more_missiles", "missile"),
            (level, helper) -> List.copyOf(helper.getEntityTickets().keySet()).forEach(helper::removeAllTickets)
    );

    /**
     * Must be subscribed to the mod event bus before TICKETS is used.
     */
    public static void register(RegisterTicketControllersEvent event) {
        event.register(TICKETS);
    }
}

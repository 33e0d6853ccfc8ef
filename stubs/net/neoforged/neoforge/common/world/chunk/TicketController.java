// Stand-in for NeoForge's TicketController: forced chunks kept in the ServerLevel.
package net.neoforged.neoforge.common.world.chunk;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public record TicketController(ResourceLocation id, @Nullable LoadingValidationCallback callback) {
    /**
     * ticking is ignored here; NeoForge keeps ticking and non-ticking tickets apart.
     */
    public boolean forceChunk(ServerLevel level, Entity owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        if (ForcedChunkManager.CONTROLLERS.get(id) != this) throw new IllegalArgumentException("Controller " + id + " is not registered");
        long chunk = chunkX & 0xFFFFFFFFL | (chunkZ & 0xFFFFFFFFL) << 32;
        Map<UUID, Set<Long>> owners = level.forcedEntityChunks.computeIfAbsent(id, k -> new HashMap<>());
        Set<Long> chunks = add ? owners.computeIfAbsent(owner.getUUID(), k -> new HashSet<>()) : owners.get(owner.getUUID());
        boolean changed = chunks != null && (add ? chunks.add(chunk) : chunks.remove(chunk));
        if (chunks != null && chunks.isEmpty()) owners.remove(owner.getUUID());
        if (owners.isEmpty()) level.forcedEntityChunks.remove(id);
        return changed;
    }
}

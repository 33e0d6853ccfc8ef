// Stand-in for FML's ParallelDispatchEvent: queued work runs once all mods saw the event.
package net.neoforged.fml.event.lifecycle;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) { this.work.add(work); return done; }

    // Stand-in host hook: the loader runs the queue.
    public void runEnqueuedWork() { work.forEach(Runnable::run); done.complete(null); }
}

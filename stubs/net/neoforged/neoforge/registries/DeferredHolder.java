// Stand-in for NeoForge's DeferredHolder: bound by its DeferredRegister on RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @Override
    public T get() {
        // The value is set only by DeferredRegister.addEntries, so get throws until that event has
        // run.
        if (value == null) throw new NullPointerException("Registry Object not present: " + key.location());
        return value;
    }

    public ResourceLocation getId() { return key.location(); }
}

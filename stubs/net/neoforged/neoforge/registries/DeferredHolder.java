// Stand-in for NeoForge's DeferredHolder: bound when its DeferredRegister sees RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    T value;

    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + key.location());
        return value;
    }

    public R value() { return get(); }
    public ResourceLocation getId() { return key.location(); }
    public boolean isBound() { return value != null; }
}

// Stand-in loader part (the host's): Mixin's global properties, kept in a map.
package net.neoforged.fml.loading.mixin;

import java.util.*;
import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public class GlobalPropertiesStandIn implements IGlobalPropertyService {
    private final Map<IPropertyKey, Object> values = new HashMap<>();

    record Key(String name) implements IPropertyKey {}

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public synchronized <T> T getProperty(IPropertyKey key) { return (T) values.get(key); }
    public synchronized void setProperty(IPropertyKey key, Object value) { values.put(key, value); }
    public synchronized <T> T getProperty(IPropertyKey key, T fallback) { return (T) values.getOrDefault(key, fallback); }

    public synchronized String getPropertyString(IPropertyKey key, String fallback) { return Objects.toString(values.get(key), fallback); }
}

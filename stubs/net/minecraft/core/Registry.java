// Stand-in for Minecraft's Registry: ids, values, tags read from data files.
package net.minecraft.core;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    private final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public Iterator<T> iterator() { return byId.values().iterator(); }

    public T register(ResourceLocation id, T value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
        ids.put(value, id);
        return value;
    }

    public static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) { registry.register(id, value); return value; }

    /**
     * Loads a tag's JSON on first query and keeps its entries as literal ids, so nested #tag
     * entries never match; real tags are bound from data packs at reload with nested tags
     * expanded.
     */
    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.computeIfAbsent(tag.location(), t -> {
            Set<ResourceLocation> found = new HashSet<>();
            String path = "data/" + t.getNamespace() + "/tags/" + key.location().getPath() + "/" + t.getPath() + ".json";
            try (InputStream in = Registry.class.getClassLoader().getResourceAsStream(path)) {
                if (in != null) JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().getAsJsonArray("values")
                        .forEach(e -> found.add(ResourceLocation.parse(e.getAsString())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return found;
        }).contains(getKey(value));
    }
}

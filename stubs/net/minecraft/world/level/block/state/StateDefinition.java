// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Map<String, Property<?>> properties = new LinkedHashMap<>();
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final O owner;

    private StateDefinition(O owner) { this.owner = owner; }

    public Property<?> getProperty(String name) { return properties.get(name); }
    BlockState get(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(values, v -> new BlockState((net.minecraft.world.level.block.Block) owner, v)); }

    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties.values()) values.put(p, p.getPossibleValues().iterator().next());
        return (S) get(values);
    }

    public static class Builder<O, S> {
        private final StateDefinition<O, S> definition;

        public Builder(O owner) { definition = new StateDefinition<>(owner); }
        public StateDefinition<O, S> create() { return definition; }

        /**
         * Adds without checks, while Minecraft's builder throws on a duplicate or invalid property
         * name.
         */
        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> p : properties) definition.properties.put(p.getName(), p);
            return this;
        }
    }
}

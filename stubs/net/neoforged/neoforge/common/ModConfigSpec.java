// Stand-in for NeoForge's ModConfigSpec: ints clamp to range; bad types give the default.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<IntValue> values;
    private boolean loaded;

    private ModConfigSpec(List<IntValue> values) { this.values = values; }

    public boolean isLoaded() { return loaded; }

    @Override
    public void acceptConfig(Map<String, String> raw) { values.forEach(v -> v.load(raw.get(v.path))); loaded = true; }

    public static class Builder {
        private final List<IntValue> values = new ArrayList<>();

        /**
         * The comment is dropped here; NeoForge writes it above the entry in the config file.
         */
        public Builder comment(String comment) { return this; }
        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntValue value = new IntValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }
    }

    public static class IntValue implements Supplier<Integer> {
        private final String path;
        private final int defaultValue, min, max;
        private Integer value;

        IntValue(String path, int defaultValue, int min, int max) { this.path = path; this.defaultValue = defaultValue; this.min = min; this.max = max; }

        @Override
        public Integer get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        void load(String raw) {
            try {
                value = raw == null ? defaultValue : Math.max(min, Math.min(max, Integer.parseInt(raw)));
            } catch (NumberFormatException e) {
                value = defaultValue;
            }
        }
    }
}

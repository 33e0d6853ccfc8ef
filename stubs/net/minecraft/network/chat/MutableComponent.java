// Stand-in for Minecraft's MutableComponent: keys resolve via assets/<ns>/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }

    /**
     * Formats are ignored; Minecraft applies them.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }
    public String toString() { return getString(); }

    public String getString() {
        if (args == null) return text;
        String[] parts = text.split("\\.");
        // Searches only the en_us file named by the key's second dot part, then minecraft's, else
        // the key itself.
        String pattern = lang(parts.length > 1 ? parts[1] : "minecraft").getOrDefault(text, lang("minecraft").getOrDefault(text, text));
        try {
            return String.format(pattern, Arrays.stream(args).map(o -> o instanceof Component c ? c.getString() : String.valueOf(o)).toArray());
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static synchronized Map<String, String> lang(String ns) {
        return LANG.computeIfAbsent(ns, n -> {
            Map<String, String> map = new HashMap<>();
            try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + n + "/lang/en_us.json")) {
                if (in != null) JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject().entrySet()
                        .forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return map;
        });
    }
}

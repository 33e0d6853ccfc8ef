// Stand-in for FML's ConfigTracker: the host loads server configs at world start.
package net.neoforged.fml.config;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.neoforged.fml.ModContainer;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<Entry> configs = new ArrayList<>();

    private record Entry(ModConfig.Type type, IConfigSpec spec, String modId) {}

    public void registerConfig(ModConfig.Type type, IConfigSpec spec, ModContainer container) { configs.add(new Entry(type, spec, container.getModId())); }

    // Stand-in: <dir>/<modid>-server.toml as `key = value` lines (`#` comments, [sections] ignored), or the defaults.
    public void loadServerConfigs(Path dir) {
        for (Entry c : configs) {
            if (c.type() != ModConfig.Type.SERVER) continue;
            Path file = dir.resolve(c.modId() + "-server.toml");
            Map<String, String> values = new HashMap<>();
            try {
                for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                    // Values keep any quotes, and a # is cut even inside quotes, unlike a TOML
                    // parser.
                    String[] kv = line.replaceAll("#.*", "").split("=", 2);
                    if (kv.length == 2) values.put(kv[0].trim(), kv[1].trim());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            c.spec().acceptConfig(values);
        }
    }
}

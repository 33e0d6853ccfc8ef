// Stand-in for FML's IConfigSpec: takes a config file's raw values.
package net.neoforged.fml.config;

import java.util.Map;

public interface IConfigSpec {
    void acceptConfig(Map<String, String> values);
}

// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

/**
 * Keys are flat here; Bukkit would follow dotted paths into sections.
 */
public class YamlConfiguration extends HashMap<String, Object> {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new FileReader(file)) {
            Map<String, Object> values = new Yaml().load(reader);
            if (values != null) config.putAll(values);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return config;
    }

    public boolean isInt(String path) { return get(path) instanceof Integer; }
    /**
     * A missing key fails on unboxing; Bukkit returns 0.
     */
    public int getInt(String path) { return (Integer) get(path); }
    public boolean isString(String path) { return get(path) instanceof String; }
    public String getString(String path) { return (String) get(path); }
    public boolean isBoolean(String path) { return get(path) instanceof Boolean; }
    public boolean getBoolean(String path) { return (Boolean) get(path); }
    public void set(String path, Object value) { put(path, value); }
}

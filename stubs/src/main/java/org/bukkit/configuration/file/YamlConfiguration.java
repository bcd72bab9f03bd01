// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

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
    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public boolean isString(String path) { return get(path) instanceof String; }
    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
    public boolean isBoolean(String path) { return get(path) instanceof Boolean; }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
    public void set(String path, Object value) { put(path, value); }
}

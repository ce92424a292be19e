// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Top-level keys only.
public class FileConfiguration {
    private Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        try {
            if (file.exists()) {
                values = new Yaml().load(Files.readString(file.toPath()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration options() {
        return this;
    }

    // Always on here: addDefault sets a key that is not set yet.
    public void copyDefaults(boolean copyDefaults) {
    }

    public void addDefault(String path, Object value) {
        values.putIfAbsent(path, value);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String getString(String path) {
        // Bukkit turns any non-null value into text; this cast throws on numbers or lists.
        return (String) values.get(path);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        for (Object value : (List<?>) values.getOrDefault(path, Collections.emptyList())) {
            list.add(String.valueOf(value));
        }
        return list;
    }

    public void save(File file) {
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml().dump(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

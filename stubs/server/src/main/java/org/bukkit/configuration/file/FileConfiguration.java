// Stand-in for Bukkit's FileConfiguration: top-level keys of a YAML file, read and saved through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Paths here are top-level keys only. A dotted path is not split into nested sections as
     * Bukkit's is.
     */
    public boolean contains(String path) {
        return values.containsKey(path);
    }

    public Object get(String path) {
        return values.get(path);
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public String getString(String path) {
        return Objects.toString(values.get(path), null);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(values.get(path));
    }

    public int getInt(String path) {
        Object o = values.get(path);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer w = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(values, w);
        }
    }
}

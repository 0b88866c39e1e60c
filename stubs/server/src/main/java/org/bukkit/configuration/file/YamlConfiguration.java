// Stand-in for Bukkit's YamlConfiguration: loads a YAML file; a missing file gives an empty one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        config.load(file);
        return config;
    }

    /**
     * A missing file leaves the configuration empty here, where Bukkit's load(File) throws
     * FileNotFoundException.
     */
    public void load(File file) {
        if (file.exists()) {
            try (Reader r = Files.newBufferedReader(file.toPath())) {
                Map<String, Object> loaded = new Yaml().load(r);
                if (loaded != null) {
                    values.putAll(loaded);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}

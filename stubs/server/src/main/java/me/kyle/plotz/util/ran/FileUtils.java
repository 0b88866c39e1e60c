// Stand-in for Plotz's file utility (both generations): copies a resource of a plugin's jar to a file.
package me.kyle.plotz.util.ran;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.plugin.Plugin;

public class FileUtils {
    public static void copy(String resource, File file, Plugin plugin) {
        file.getParentFile().mkdirs();
        try (InputStream in = plugin.getClass().getResourceAsStream("/" + resource)) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

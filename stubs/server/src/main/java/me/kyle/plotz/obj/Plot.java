// Stand-in for Plotz's plot (both generations): plot x;z, its owner and values, saved under plugins/Plotz/.
package me.kyle.plotz.obj;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Plot extends YamlConfiguration {
    /** The plot each player stands on; a player on the road has none. */
    public static final Map<UUID, Plot> standing = new HashMap<>();

    private final int x;
    private final int z;

    public Plot(int x, int z) {
        this.x = x;
        this.z = z;
        load(file());
    }

    private File file() {
        return new File("plugins/Plotz", this + ".yml");
    }

    public void save() {
        try {
            save(file());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void claim(Player player) {
        set("owner", player.getUniqueId().toString());
        set("owner-name", player.getName());
        save();
    }

    public boolean isAdmin(Player player) {
        return player.getUniqueId().toString().equals(get("owner"));
    }

    /** Empty when the plot is unclaimed. */
    public String getOwnerName() {
        return contains("owner-name") ? getString("owner-name") : "";
    }

    public int getIdX() {
        return x;
    }

    public int getIdZ() {
        return z;
    }

    @Override
    public String toString() {
        return x + ";" + z;
    }
}

// Stand-in for the BarAPI plugin: keeps each player's boss bar text and prints each change.
package me.confuser.barapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BarAPI extends JavaPlugin {
    private static final Map<Player, String> bars = new HashMap<>();

    public static void setMessage(Player player, String message) {
        bars.put(player, message);
        System.out.println("[" + player.getName() + " bar] " + message);
    }

    /** The text on the player's bar, empty when no bar shows. */
    public static String getMessage(Player player) {
        return bars.getOrDefault(player, "");
    }

    public static void removeBar(Player player) {
        bars.remove(player);
        System.out.println("[" + player.getName() + " bar] removed");
    }
}

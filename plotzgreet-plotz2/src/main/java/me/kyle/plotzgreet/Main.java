/*
 * Greets a player in chat, and optionally on a boss bar, when a PlotFromToEvent reports them
 * entering a plot. onEnable must run first. It fills the static config, lang file, bar settings
 * and default message that fromTo and g read, and it registers this listener and the greeting
 * command. The shared plots map keeps, per player UUID, the string form of the last plot greeted,
 * so entering that same plot again gives no repeat message. Quitting clears the entry.
 */
package me.kyle.plotzgreet;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import me.kyle.plotz.api.Plotz;
import me.kyle.plotz.api.events.PlotFromToEvent;
import me.kyle.plotz.obj.Plot;
import me.kyle.plotz.util.ran.FileUtils;
import me.kyle.plotzgreet.bar.BarHook;
import me.kyle.plotzgreet.commands.PGreeting;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    public static Plugin p;
    public static Logger l;
    public static enum BarType { NONE, BarAPI; }
    public static BarType barType = BarType.NONE;
    public static FileConfiguration c;
    public static YamlConfiguration y;
    public static HashMap<UUID, String> plots = new HashMap<>(); // last plot each player was greeted for
    public static String defaultEnterMessage;
    /**
     * Set only when "barapis" is true; otherwise it stays 0, but barType then stays NONE and no
     * bar is shown.
     */
    private static int barTime;

    public void onEnable() {
        p = this;
        l = getLogger();
        File config = new File(p.getDataFolder(), "config.yml");
        // Writes the bundled config only when none exists, so edits to an existing file are kept.
        if(!config.exists()) {
            saveDefaultConfig();
        }
        c = getConfig();
        File lang = new File(p.getDataFolder(), "lang.yml");
        if(!lang.exists())
            FileUtils.copy("lang.yml", lang, p);
        y = YamlConfiguration.loadConfiguration(lang);
        // The config flag alone does not turn bars on; the BarAPI plugin must also be present and
        // enabled.
        if(c.getBoolean("barapis")) {
            Plugin bar = Bukkit.getPluginManager().getPlugin("BarAPI");
            if(bar != null && bar.isEnabled()) {
                barType = BarType.BarAPI;
                l.info("Using BarAPI for boss bar messages");
            }
            barTime = c.getInt("bar-time");
        }
        defaultEnterMessage = c.getString("default-plot-enter-message");
        getServer().getPluginManager().registerEvents(this, this);
        Plotz.addCommand(new PGreeting());
    }

    public void onDisable() {
        plots.clear();
    }

    @EventHandler
    public void onPlotFromToEvent(PlotFromToEvent e) {
        Player p = e.getPlayer();
        UUID u = p.getUniqueId();
        // Events without a destination plot are ignored and leave the map entry as it was, so
        // walking off a plot and back onto it gives no second greeting.
        if(e.getPlotTo() != null && p.hasPermission("plotz.greeting.view")) {
            if(plots.containsKey(u)) {
                // Plots are compared by their toString form, the same form fromTo stores.
                if(!plots.get(u).equals(e.getPlotTo().toString()))
                    fromTo(p, e.getPlotTo());
            } else fromTo(p, e.getPlotTo());
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        plots.remove(e.getPlayer().getUniqueId());
    }

    public static void fromTo(Player p, Plot to) {
        // Recorded before the silence checks, so a silenced plot still counts as greeted.
        plots.put(p.getUniqueId(), to.toString());
        String greet = null;
        if(to.contains("greeting")) {
            greet = (String) g("plot-custom-greeting-prefix") + to.get("greeting");
        } else if(c.getBoolean("show-defult-plot-enter-message")) {
            greet = defaultEnterMessage;
        }
        // a custom greeting of "none" silences the message
        if(greet == null || (to.contains("greeting") && ((String)to.get("greeting")).trim().equalsIgnoreCase("none")))
            return;
        String owner = to.getOwnerName();
        // For plot ID 3,-2 with no owner name, "%x%;%z% %owner%" becomes "3;-2 None".
        greet = greet.replace("%x%", to.getIdX() + "")
                .replace("%z%", to.getIdZ() + "")
                .replace("%owner%", owner.isEmpty() ? "None" : owner);
        sendMessage(p, greet.replace("%prefix%", Plotz.getPrefix()));
        if(barType != BarType.NONE) {
            // The bar text drops the prefix placeholder and trims the spaces left around it.
            BarHook.showMessage(p, ChatColor.translateAlternateColorCodes('&', greet.replace("%prefix%", "").trim()), barTime);
        }
    }

    public static void sendMessage(Player p, String msg) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }

    /**
     * Unchecked cast of the raw lang string, with the type taken from the call site; a missing key
     * gives null.
     */
    public static <T> T g(String k) {
        return (T) y.getString(k);
    }
}

/*
 * Greets players with a plot's message when they move onto a different plot. onEnable stores the
 * plugin, logger and both configs in static fields, creating config.yml and lang.yml if they are
 * missing, and turns on boss bars only when the config asks for them and BarAPI is enabled. The
 * other classes read these static fields, so they rely on onEnable having run. Plot move events
 * pass through a per-player record of the last greeted plot, and fromTo builds the text and sends
 * it to chat and, optionally, to the bar.
 */
package me.kyle.plotzgreet;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import me.kyle.plotz.api.PlotzAPI;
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

    public static enum BarType {
        NONE, BarAPI,
    }

    public static BarType barType = BarType.NONE;

    public static FileConfiguration c;
    public static YamlConfiguration y;

    /**
     * Holds the toString of the last plot each player was greeted on, so staying on or re-entering
     * the same plot does not repeat the greeting; entries are dropped on quit and on disable.
     */
    public static HashMap<UUID, String> plots = new HashMap<>();

    public static String defaultEnterMessage;
    /**
     * This is read only when "barapis" is set, otherwise it stays 0, and it is passed on as the
     * scheduler delay in ticks before the bar is removed.
     */
    private static int barTime;

    @Override
    public void onEnable() {
        p = this;
        l = getLogger();
        File config = new File(p.getDataFolder(), "config.yml");
        if (!config.exists()) {
            saveDefaultConfig();
        }
        c = getConfig();
        File lang = new File(p.getDataFolder(), "lang.yml");
        if (!lang.exists()) {
            FileUtils.copy("lang.yml", lang, p);
        }

        y = YamlConfiguration.loadConfiguration(lang);

        if (c.getBoolean("barapis")) {
            Plugin bar = Bukkit.getPluginManager().getPlugin("BarAPI");
            if (bar != null && bar.isEnabled()) {
                barType = BarType.BarAPI;
                l.info("Using BarAPI for boss bar messages");
            }
            barTime = c.getInt("bar-time");
        }
        defaultEnterMessage = c.getString("default-plot-enter-message");
        getServer().getPluginManager().registerEvents(this, this);

        PlotzAPI.addCommand(new String[]{"greeting", "greet/"}, new PGreeting());
    }

    @Override
    public void onDisable() {
        plots.clear();
    }

    @EventHandler
    public void onPlotFromToEvent(PlotFromToEvent e) {
        Player p = e.getPlayer();
        UUID u = p.getUniqueId();
        // A move to no plot greets nothing and keeps the old entry, so walking off a plot and back
        // onto it stays silent.
        if (e.getPlotTo() != null && p.hasPermission("plotz.greeting.view")) {
            if (plots.containsKey(u)) {
                if (!plots.get(u).equals(e.getPlotTo().toString())) {
                    fromTo(p, e.getPlotTo());
                }
            } else {
                fromTo(p, e.getPlotTo());
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        plots.remove(e.getPlayer().getUniqueId());
    }

    public static void fromTo(Player p, Plot to) {
        // The plot is recorded before any greeting is chosen, so a plot with no message still
        // counts as seen.
        plots.put(p.getUniqueId(), to.toString());
        String greeting = null;
        // A plot's own greeting, given the lang prefix, wins over the default message, which is
        // used only when the config flag allows it.
        if (to.contains("greeting")) {
            greeting = (String) g("plot-custom-greeting-prefix") + to.get("greeting");
        } else if (c.getBoolean("show-defult-plot-enter-message")) {
            greeting = defaultEnterMessage;
        }

        if (greeting == null) {
            return;
        }

        String ownerName = to.getOwnerName();

        // For example, "%owner% at %x%,%z%" on plot 3,-2 with an empty owner name becomes "None at
        // 3,-2".
        greeting = greeting.replace("%x%", to.getIdX() + "")
                .replace("%z%", to.getIdZ() + "")
                .replace("%owner%", ownerName.isEmpty() ? "None" : ownerName);

        // Send chat
        sendMessage(p, greeting.replace("%prefix%", PlotzAPI.getPrefix()));
        // Send Bar
        if (barType != BarType.NONE) {
            // The bar gets the text with %prefix% stripped and trimmed, instead of replaced as it
            // is in chat.
            BarHook.showMessage(p, ChatColor.translateAlternateColorCodes('&', greeting.replace("%prefix%", "").trim()), barTime);
        }
    }


    public static void sendMessage(Player p, String message) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    /**
     * The unchecked cast lets callers take the lang string as a String without casting; any other
     * T fails with a ClassCastException where the call is made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T g(String key) {
        return (T) y.getString(key);
    }
}

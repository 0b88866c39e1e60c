// Stand-in for the first generation of the Plotz API: its /plot commands, prefix, texts and players' plots.
package me.kyle.plotz.api;

import java.util.Map;

import me.kyle.plotz.commands.utils.PCommand;
import me.kyle.plotz.obj.Plot;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlotzAPI {
    private static final Map<String, String> lang = Map.of(
            "not-on-plot", "%prefix%&cYou are not on a plot.",
            "only-plot-admin", "%prefix%&cOnly the plot admin can do that.");

    /** /plot <label> runs the command with the arguments from the label on. */
    public static void addCommand(String[] labels, PCommand command) {
        for (String label : labels) {
            Bukkit.getServer().plotCommands.put(label, command::run);
        }
    }

    public static String getPrefix() {
        return "&2[Plotz] &r";
    }

    public static boolean isOnPlot(Player p) {
        return Plot.standing.containsKey(p.getUniqueId());
    }

    public static Plot getPlotByLocation(Player p) {
        return Plot.standing.get(p.getUniqueId());
    }

    public static String getLangString(String key) {
        return lang.get(key);
    }
}

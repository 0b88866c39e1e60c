// Stand-in for the second generation of the Plotz API: its /plot commands, prefix and texts.
package me.kyle.plotz.api;

import java.util.Map;

import me.kyle.plotz.commands.utils.PCommand;
import me.kyle.plotz.commands.utils.PlotOwnership;
import me.kyle.plotz.obj.Plot;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Plotz {
    private static final Map<String, String> lang = Map.of(
            "not-on-plot", "%prefix%&cYou are not on a plot.",
            "only-plot-admin", "%prefix%&cOnly the plot admin can do that.");

    /** /plot <label> refuses a player on no plot, or not its admin, when the command asks it. */
    public static void addCommand(PCommand command) {
        for (String label : command.labels) {
            Bukkit.getServer().plotCommands.put(label, (p, args) -> {
                Plot plot = Plot.standing.get(p.getUniqueId());
                String refusal = command.needsPlot && plot == null ? "not-on-plot"
                        : command.ownership == PlotOwnership.ADMIN && (plot == null || !plot.isAdmin(p)) ? "only-plot-admin"
                        : null;
                if (refusal == null) {
                    command.run(p, args, plot);
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getLangString(refusal).replace("%prefix%", getPrefix())));
                }
            });
        }
    }

    public static String getPrefix() {
        return "&2[Plotz] &r";
    }

    public static String getLangString(String key) {
        return lang.get(key);
    }
}

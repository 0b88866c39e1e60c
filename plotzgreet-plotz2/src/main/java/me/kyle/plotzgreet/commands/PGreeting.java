/*
 * Lets a plot admin set a plot's custom greeting, which is stored under the plot key "greeting"
 * that Main.fromTo reads on entry. It checks the feature flag, then admin rights, then the
 * argument count, and sends a lang message for each failure.
 */
package me.kyle.plotzgreet.commands;

import java.util.List;

import me.kyle.plotz.api.Plotz;
import me.kyle.plotz.commands.utils.PCommand;
import me.kyle.plotz.commands.utils.PlotOwnership;
import me.kyle.plotz.obj.Plot;
import me.kyle.plotzgreet.Main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PGreeting extends PCommand {

    public PGreeting() {
        super(PlotOwnership.ADMIN, true, "Set the greeting message for a plot", new String[]{"greeting"});
    }

    @Override
    public void run(Player player, String[] args, Plot plot) {
        if (Main.c.getBoolean("enable-custom-plot-enter-message")) {
            if (plot.isAdmin(player)) {
                // args[0] is the subcommand word, so the greeting needs at least one more word.
                if (args.length > 1) {
                    StringBuilder msg = new StringBuilder();
                    boolean first = true;
                    // Joins every word after the first with a trailing space; "greeting Hi there"
                    // stores "Hi there ". A stored "none " still silences, because fromTo trims
                    // it.
                    for (String arg : args) {
                        if (first) {
                            first = false;
                        } else {
                            msg.append(arg + " ");
                        }
                    }
                    String m = StringUtils.replace(Main.g("plot-greeting-out"), "%greeting%", msg.toString());
                    plot.set("greeting", msg.toString());
                    plot.save();
                    sendMessage(player, m);
                } else
                    sendMessage(player, Main.g("plot-greeting-usage"));
            } else
                sendMessage(player, Plotz.getLangString("only-plot-admin"));
        } else
            sendMessage(player, Main.g("not-enabled"));
    }

    /**
     * replaceAll takes a regex, so "\\\\n" matches a literal backslash-n and lets lang strings
     * write \n for a line break.
     */
    private static void sendMessage(Player p, String msg) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                msg.replaceAll("%prefix%", Plotz.getPrefix())
                        .replaceAll("\\\\n", "\n")));
    }

    @Override
    public List<String> getTabCompletions(String[] args) {
        return null;
    }
}

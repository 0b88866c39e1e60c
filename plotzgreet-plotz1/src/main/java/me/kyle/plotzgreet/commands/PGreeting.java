/*
 * Handles the plot "greeting" subcommand. It checks in turn that custom messages are enabled, that
 * the player stands on a plot and that they are its admin, and replies with a lang message at the
 * first check that fails. Otherwise it joins the words after the label into the plot's "greeting"
 * value, saves the plot and echoes the result through "plot-greeting-out".
 */
package me.kyle.plotzgreet.commands;

import java.util.List;

import me.kyle.plotz.api.PlotzAPI;
import me.kyle.plotz.commands.utils.PCommand;
import me.kyle.plotz.obj.Plot;
import me.kyle.plotzgreet.Main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PGreeting implements PCommand {

    @Override
    public void run(Player p, String[] args) {
        if (Main.c.getBoolean("enable-custom-plot-enter-message")) {
            if (PlotzAPI.isOnPlot(p)) {
                Plot plot = PlotzAPI.getPlotByLocation(p);
                if (plot.isAdmin(p)) {
                    // Change Greeting
                    if (args.length > 1) {
                        StringBuilder builder = new StringBuilder();
                        boolean first = true;
                        for (String s : args) {
                            if (first) {
                                first = false;
                            } else {
                                // With args "greeting", "Welcome", "home" the result is "Welcome
                                // home " with a trailing space, which is also how it is stored.
                                builder.append(s + " ");
                            }
                        }
                        String greeting = StringUtils.replace(Main.g("plot-greeting-out"), "%greeting%", builder.toString());
                        plot.set("greeting", builder.toString());
                        plot.save();
                        sendMessage(p, greeting);
                    } else {
                        sendMessage(p, Main.g("plot-greeting-usage"));
                    }
                } else {
                    sendMessage(p, PlotzAPI.getLangString("only-plot-admin"));
                }
            } else {
                sendMessage(p, PlotzAPI.getLangString("not-on-plot"));
            }
        } else {
            sendMessage(p, Main.g("not-enabled"));
        }
    }

    private static void sendMessage(Player p, String o) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&',
                o.replaceAll("%prefix%", PlotzAPI.getPrefix()).replaceAll("\\\\n", "\n")));
    }

    @Override
    public String getInfo() {
        return "Set the greeting message for a plot";
    }

    @Override
    public String[] getCommandLabels() {
        return new String[] { "greeting" };
    }

    @Override
    public List<String> getTabCompletions(String[] args) {
        return null;
    }
}

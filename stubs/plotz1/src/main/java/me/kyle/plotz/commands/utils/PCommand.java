// Stand-in for the first generation's Plotz command: a /plot subcommand.
package me.kyle.plotz.commands.utils;

import java.util.List;

import org.bukkit.entity.Player;

public interface PCommand {
    void run(Player p, String[] args);

    String getInfo();

    String[] getCommandLabels();

    List<String> getTabCompletions(String[] args);
}

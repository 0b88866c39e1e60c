// Stand-in for the second generation's Plotz command: a /plot subcommand with what it asks of the player.
package me.kyle.plotz.commands.utils;

import java.util.List;

import me.kyle.plotz.obj.Plot;

import org.bukkit.entity.Player;

public abstract class PCommand {
    public final PlotOwnership ownership;
    public final boolean needsPlot;
    public final String info;
    public final String[] labels;

    public PCommand(PlotOwnership ownership, boolean needsPlot, String info, String[] labels) {
        this.ownership = ownership;
        this.needsPlot = needsPlot;
        this.info = info;
        this.labels = labels;
    }

    public abstract void run(Player player, String[] args, Plot plot);

    public abstract List<String> getTabCompletions(String[] args);
}

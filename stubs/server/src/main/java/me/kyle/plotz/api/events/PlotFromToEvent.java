// Stand-in for Plotz's event (both generations) fired when a player walks onto a plot or off plots.
package me.kyle.plotz.api.events;

import me.kyle.plotz.obj.Plot;

import org.bukkit.entity.Player;

public class PlotFromToEvent {
    private final Player player;
    private final Plot to;

    public PlotFromToEvent(Player player, Plot to) {
        this.player = player;
        this.to = to;
    }

    public Player getPlayer() {
        return player;
    }

    /** Null when the player walks off plots. */
    public Plot getPlotTo() {
        return to;
    }
}

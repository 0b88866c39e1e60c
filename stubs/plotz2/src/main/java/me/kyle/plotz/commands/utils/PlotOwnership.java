// Stand-in for the second generation's Plotz ownership level that a command asks of the player.
package me.kyle.plotz.commands.utils;

public enum PlotOwnership {
    ADMIN
}

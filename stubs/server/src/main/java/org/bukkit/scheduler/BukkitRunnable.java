// Stand-in for Bukkit's BukkitRunnable: a task that schedules itself and may cancel itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getScheduler().schedule(this, delay, Math.max(1, period));
    }

    public void cancel() {
        // A task that was never scheduled is ignored here; Bukkit throws.
        Bukkit.getScheduler().tasks.remove(this);
    }
}

// Stand-in for Bukkit's scheduler: tasks fall due as the console server ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    /** Each task with the tick it runs next and its period, 0 for a task that runs once. */
    final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long tick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        schedule(task, delay, 0);
    }

    /** A delay under one tick runs the task on the next tick. */
    void schedule(Runnable task, long delay, long period) {
        // Scheduling one Runnable again replaces its entry; Bukkit keeps both tasks.
        tasks.put(task, new long[] {tick + Math.max(1, delay), period});
    }

    public void tick() {
        tick++;
        new LinkedHashMap<>(tasks).forEach((task, t) -> {
            if (t[0] <= tick) {
                task.run();
                if (t[1] > 0) {
                    t[0] += t[1];
                } else {
                    tasks.remove(task);
                }
            }
        });
    }
}

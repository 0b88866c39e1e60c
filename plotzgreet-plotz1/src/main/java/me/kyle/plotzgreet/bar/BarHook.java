/*
 * Shows and clears BarAPI boss bar messages, using the plugin's scheduler to remove each one after
 * a delay in ticks. removeMessage clears the bar only if it still shows the same text, so an
 * earlier timer does not wipe a newer message. typeMessage reveals the text one character per tick
 * interval before it schedules its removal.
 */
package me.kyle.plotzgreet.bar;

import me.confuser.barapi.BarAPI;
import me.kyle.plotzgreet.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class BarHook {
	
	
	public static void typeMessage(final Player player, final String message, final int tick, final int time) {
		new BukkitRunnable() {

			StringBuilder msg = new StringBuilder();
			int index = 0;

			@Override
			public void run() {
				// With "Hi" and tick 2, the runs at 0 and 2 show "H" and then "Hi", and that
				// second run schedules removal and cancels; an empty message skips straight to
				// removal.
				if (index < message.length()) {
					msg.append(message.charAt(index));
					index++;
					setMessage(player, msg.toString());

				}
				// The removal is set up in the same run that shows the last character.
				if (index == message.length()) {
					Bukkit.getScheduler().runTaskLater(Main.p, new Runnable() {
						@Override
						public void run() {
							removeMessage(player, message);
						}
					}, time);
					this.cancel();
				}

			}

		}.runTaskTimer(Main.p, 0, tick);
	}


    public static void setMessage(Player p, String message) {
        BarAPI.setMessage(p, message);
    }

    public static void removeMessage(Player p, String message) {
        if (BarAPI.getMessage(p).equals(message)) {
            BarAPI.removeBar(p);
        }
    }

    public static void showMessage(final Player player, final String message, int time) {
        // Nothing is shown unless BarAPI was detected at enable.
        if (Main.barType == Main.BarType.BarAPI) {
            setMessage(player, message);
            Bukkit.getScheduler().runTaskLater(Main.p, new Runnable() {
                @Override
                public void run() {
                    removeMessage(player, message);
                }
            }, time);
        }
    }
}

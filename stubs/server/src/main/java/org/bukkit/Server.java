// Stand-in for the Bukkit server: a console that enables BarAPI and the plugin that plugin.yml names, turns
// typed lines into player events, Plotz moves and commands, and ticks, and prints what players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import me.confuser.barapi.BarAPI;
import me.kyle.plotz.api.events.PlotFromToEvent;
import me.kyle.plotz.obj.Plot;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    /** The commands that Plotz runs on /plot, by label. */
    public final Map<String, BiConsumer<Player, String[]>> plotCommands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server();
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        server.stop();
    }

    public void start() throws ReflectiveOperationException {
        Bukkit.server = this;
        Plot.standing.clear();
        pluginManager.enablePlugin(new BarAPI(), "BarAPI");
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        pluginManager.enablePlugin(plugin, (String) yml.get("name"));
    }

    /**
     * Disables only the plugin that plugin.yml names, so BarAPI stays enabled and scheduled tasks
     * stay queued. Bukkit's shutdown disables every plugin and cancels each plugin's tasks.
     */
    public void stop() {
        plugin.disable();
    }

    public void handle(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].equals("join") && w.length > 1) {
            players.put(w[1], new Player(w[1], Set.of(Arrays.copyOfRange(w, 2, w.length))));
        } else if (w[0].equals("tick")) {
            for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                scheduler.tick();
            }
        } else if (!w[0].isEmpty()) {
            act(players.get(w[0]), w, line);
        }
    }

    private void act(Player p, String[] w, String line) {
        switch (p == null || w.length < 2 ? "" : w[1]) {
            case "enter":
                Plot to = new Plot(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                Plot.standing.put(p.getUniqueId(), to);
                pluginManager.callEvent(new PlotFromToEvent(p, to));
                break;
            case "road":
                Plot.standing.remove(p.getUniqueId());
                pluginManager.callEvent(new PlotFromToEvent(p, null));
                break;
            case "claim":
                if (!Plot.standing.containsKey(p.getUniqueId())) {
                    throw new IllegalArgumentException(w[0] + " stands on no plot");
                }
                Plot.standing.get(p.getUniqueId()).claim(p);
                break;
            case "/plot":
                BiConsumer<Player, String[]> command = w.length > 2 ? plotCommands.get(w[2]) : null;
                if (command == null) {
                    throw new IllegalArgumentException("unknown plot command: " + line);
                }
                command.accept(p, Arrays.copyOfRange(w, 2, w.length));
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(p));
                players.remove(w[0]);
                break;
            default:
                throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    /**
     * An exact, case-sensitive lookup, where Bukkit's getPlayer also accepts a case-insensitive
     * prefix of the name.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}

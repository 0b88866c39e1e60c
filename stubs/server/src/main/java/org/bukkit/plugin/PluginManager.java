// Stand-in for Bukkit's PluginManager: the enabled plugins by name, and the listeners that events reach.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(JavaPlugin plugin, String name) {
        plugins.put(name, plugin);
        plugin.enable(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) {
                handlers.put(m, listener);
            }
        }
    }

    /** Hands the event to each registered @EventHandler method whose parameter takes it. */
    public void callEvent(Object event) {
        handlers.forEach((m, listener) -> {
            try {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    m.invoke(listener, event);
                }
            } catch (ReflectiveOperationException e) {
                // A failing handler stops the rest here; Bukkit logs the failure and goes on.
                throw new IllegalStateException(e.getCause());
            }
        });
    }
}

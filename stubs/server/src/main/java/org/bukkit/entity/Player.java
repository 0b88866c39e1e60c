// Stand-in for Bukkit's Player: a console player with a name and permissions; chat prints as [name] text.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

public class Player {
    private final String name;
    private final Set<String> permissions;

    public Player(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    /** The same for one name at every start. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public boolean hasPermission(String permission) {
        // Only the listed permissions count, with no op or plugin.yml defaults as in Bukkit.
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}

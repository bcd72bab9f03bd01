// Stand-in for Bukkit's Command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Not abstract here, unlike Bukkit.
 */
public class Command {
    public final JavaPlugin plugin;
    private final String name;

    public Command(String name, JavaPlugin plugin) {
        this.name = name;
        this.plugin = plugin;
    }

    public String getName() { return name; }
}

// Stand-in for Bukkit's Bukkit.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    /**
     * Returns the server itself, not a BukkitScheduler as in Bukkit.
     */
    public static Server getScheduler() { return server; }
    public static Player getPlayer(String name) { return server.players.get(name); }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
}

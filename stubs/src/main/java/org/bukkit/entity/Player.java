// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    public final Set<String> permissions = new HashSet<>();

    public Player(String name, boolean op) {
        super(EntityType.PLAYER);
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }
    public PlayerInventory getInventory() { return inventory; }
    public boolean isSneaking() { return true; } // clicks here are sneaking ones
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
    /**
     * Goes to the server's message log, not to a game client.
     */
    public void sendMessage(String message) { Bukkit.getServer().tell(name, message); }
}

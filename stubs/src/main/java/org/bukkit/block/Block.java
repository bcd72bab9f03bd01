// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.entity.EntityType;

public class Block {
    EntityType spawnedType;
    private final Location location;
    private Material type = Material.AIR;

    public Block(Location location) { this.location = location; }

    public Material getType() { return type; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location.clone(); }

    public void setType(Material type) {
        this.type = type;
        spawnedType = null;
    }

    public BlockState getState() {
        return type == Material.SPAWNER ? new CreatureSpawner(this, spawnedType) : new BlockState();
    }

    /**
     * Prints location, type and spawner mob, unlike Bukkit's own text.
     */
    public String toString() { return location + " " + type + (spawnedType == null ? "" : " " + spawnedType); }
}

// Stand-in for Bukkit's CreatureSpawner.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.entity.EntityType;

public class CreatureSpawner extends BlockState {
    private final Block block;
    private EntityType spawnedType;

    public CreatureSpawner(Block block, EntityType spawnedType) {
        this.block = block;
        this.spawnedType = spawnedType;
    }

    public EntityType getSpawnedType() { return spawnedType; }
    public void setSpawnedType(EntityType type) { spawnedType = type; }
    public Location getLocation() { return block.getLocation(); }
    public World getWorld() { return block.getWorld(); }
    /**
     * Returns nothing, where Bukkit's update returns a boolean.
     */
    public void update() { block.spawnedType = spawnedType; }
}

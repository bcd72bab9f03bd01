// Stand-in for Bukkit's BlockStateMeta.
package org.bukkit.inventory.meta;

import org.bukkit.block.*;
import org.bukkit.entity.EntityType;

public class BlockStateMeta {
    private String displayName;
    private EntityType spawnedType;

    public void setDisplayName(String name) { displayName = name; }
    /**
     * Always a spawner, whatever the item.
     */
    public CreatureSpawner getBlockState() { return new CreatureSpawner(null, spawnedType); }
    /**
     * Keeps only the spawned type.
     */
    public void setBlockState(BlockState state) { spawnedType = ((CreatureSpawner) state).getSpawnedType(); }

    public BlockStateMeta clone() {
        BlockStateMeta copy = new BlockStateMeta();
        copy.displayName = displayName;
        copy.spawnedType = spawnedType;
        return copy;
    }

    public String toString() { return displayName + " " + spawnedType; }
}

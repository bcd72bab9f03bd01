// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;

/**
 * A class here, where Bukkit's World is an interface.
 */
public class World {
    public final Map<String, Block> blocks = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<ItemStack, Location> drops = new LinkedHashMap<>();
    private final String name;
    private int ids;

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z)));
    }

    public Entity spawnEntity(Location location, EntityType type) { return spawn(location, type, SpawnReason.CUSTOM); }

    public Entity spawn(Location location, EntityType type, SpawnReason reason) {
        Entity entity = switch (type) {
            case SLIME -> new Slime();
            case ENDERMAN -> new Enderman();
            case ZOMBIE, PIG, COW -> new Ageable(type);
            default -> new LivingEntity(type);
        };
        entity.teleport(location);
        PluginManager events = Bukkit.getPluginManager();
        if ((reason != SpawnReason.SPAWNER || !events.callEvent(new SpawnerSpawnEvent()).isCancelled())
                && !events.callEvent(new CreatureSpawnEvent(reason)).isCancelled())
            add(entity);
        return entity;
    }

    public void add(Entity entity) {
        entity.id = ++ids;
        entities.add(entity);
    }

    public Collection<Entity> getNearbyEntities(Location at, double x, double y, double z) {
        return entities.stream().filter(e -> Math.abs(e.getLocation().getX() - at.getX()) <= x
                && Math.abs(e.getLocation().getY() - at.getY()) <= y
                && Math.abs(e.getLocation().getZ() - at.getZ()) <= z).toList();
    }

    /**
     * Records the item at the exact location and returns nothing; Bukkit spawns an Item entity
     * with a small random offset and returns it.
     */
    public void dropItemNaturally(Location location, ItemStack item) { drops.put(item, location); }
}

// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {
    public int id;
    private final EntityType type;
    private Location location;
    private String customName;

    public Entity(EntityType type) { this.type = type; }

    public EntityType getType() { return type; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public void teleport(Location to) { location = to.clone(); }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    /**
     * Ignored; no name is ever shown.
     */
    public void setCustomNameVisible(boolean visible) { }
    /**
     * Always null, where Bukkit gives the vehicle being ridden.
     */
    public Entity getVehicle() { return null; }
    public void remove() { getWorld().entities.remove(this); }
    public String toString() { return id + " " + type + " " + customName + " at " + location; }
}

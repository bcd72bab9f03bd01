// Stand-in for Bukkit's EntityTeleportEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Has no from or to locations, unlike Bukkit.
 */
public class EntityTeleportEvent extends Event {
    private final Entity entity;

    public EntityTeleportEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}

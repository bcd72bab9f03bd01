// Stand-in for Bukkit's CreatureSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {
    public enum SpawnReason { NATURAL, DEFAULT, SPAWNER, CUSTOM }

    private final SpawnReason reason;

    /**
     * No entity here, unlike Bukkit.
     */
    public CreatureSpawnEvent(SpawnReason reason) { this.reason = reason; }

    public SpawnReason getSpawnReason() { return reason; }
}

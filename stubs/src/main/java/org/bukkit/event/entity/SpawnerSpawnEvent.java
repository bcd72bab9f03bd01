// Stand-in for Bukkit's SpawnerSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

/**
 * Carries no spawner or entity.
 */
public class SpawnerSpawnEvent extends Event {
}

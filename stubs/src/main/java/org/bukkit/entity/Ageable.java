// Stand-in for Bukkit's Ageable.
package org.bukkit.entity;

public class Ageable extends LivingEntity {
    private boolean adult;

    public Ageable(EntityType type) { super(type); }

    /**
     * Only sets a flag.
     */
    public void setAdult() { adult = true; }
}

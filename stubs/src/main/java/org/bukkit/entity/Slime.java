// Stand-in for Bukkit's Slime.
package org.bukkit.entity;

public class Slime extends LivingEntity {
    private int size = 2;

    public Slime() { super(EntityType.SLIME); }

    /**
     * Only stored.
     */
    public void setSize(int size) { this.size = size; }
}

// Stand-in for Bukkit's Enderman.
package org.bukkit.entity;

public class Enderman extends LivingEntity {
    public Enderman() { super(EntityType.ENDERMAN); }
}

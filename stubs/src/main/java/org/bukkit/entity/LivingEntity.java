// Stand-in for Bukkit's LivingEntity.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityDamageEvent;

public class LivingEntity extends Entity {
    private boolean ai = true;
    private double health = 20;

    public LivingEntity(EntityType type) { super(type); }

    public boolean hasAI() { return ai; }
    public void setAI(boolean ai) { this.ai = ai; }
    public double getHealth() { return health; }

    public void damage(double amount) {
        if (Bukkit.getPluginManager().callEvent(new EntityDamageEvent(this, amount)).isCancelled()) return;
        health -= amount;
        // Reaching zero only removes the entity; Bukkit would also fire a death event.
        if (health <= 0) remove();
    }

    public String toString() { return super.toString() + " ai=" + ai + " health=" + health; }
}

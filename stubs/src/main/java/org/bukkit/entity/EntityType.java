// Stand-in for Bukkit's EntityType.
package org.bukkit.entity;

/**
 * Seven types only.
 */
public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, PIG, COW, SLIME, ENDERMAN;

    public static EntityType fromName(String name) {
        for (EntityType type : values())
            if (type.name().equalsIgnoreCase(name)) return type;
        return null;
    }
}

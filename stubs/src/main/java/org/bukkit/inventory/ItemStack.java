// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BlockStateMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private BlockStateMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }
    /**
     * Always gives a BlockStateMeta, even for air, where Bukkit gives null.
     */
    public BlockStateMeta getItemMeta() { return meta == null ? new BlockStateMeta() : meta.clone(); }
    public void setItemMeta(BlockStateMeta meta) { this.meta = meta.clone(); }
    public boolean isSimilar(ItemStack other) { return type == other.type && ("" + meta).equals("" + other.meta); }

    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        // The meta is shared with the copy, not copied.
        copy.meta = meta;
        return copy;
    }

    public String toString() { return amount + " " + type + (meta == null ? "" : " " + meta); }
}

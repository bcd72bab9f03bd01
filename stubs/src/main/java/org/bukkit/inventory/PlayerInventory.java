// Stand-in for Bukkit's PlayerInventory: its stacks in order, one of them in the main hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();
    private int held;

    public void setHeldItemSlot(int slot) { held = slot; }

    public ItemStack getItemInMainHand() {
        items.removeIf(item -> item.getAmount() < 1);
        return held < items.size() ? items.get(held) : null;
    }

    public void addItem(ItemStack item) {
        for (ItemStack stack : items)
            if (stack.isSimilar(item) && stack.getAmount() > 0) {
                stack.setAmount(stack.getAmount() + item.getAmount());
                return;
            }
        items.add(item.clone());
    }

    public String toString() {
        items.removeIf(item -> item.getAmount() < 1);
        return items.toString();
    }
}

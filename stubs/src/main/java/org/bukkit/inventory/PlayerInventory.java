// Stand-in for Bukkit's PlayerInventory: stacks in order, one in the hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();
    private int held;

    public void setHeldItemSlot(int slot) { held = slot; }

    public ItemStack getItemInMainHand() {
        items.removeIf(item -> item.getAmount() < 1);
        // An empty hand gives null; Bukkit gives an air stack.
        return held < items.size() ? items.get(held) : null;
    }

    public void addItem(ItemStack item) {
        for (ItemStack stack : items)
            if (stack.isSimilar(item) && stack.getAmount() > 0) {
                // Merges without any stack-size cap.
                stack.setAmount(stack.getAmount() + item.getAmount());
                return;
            }
        items.add(item.clone());
    }

    public String toString() { return items.stream().filter(item -> item.getAmount() > 0).toList().toString(); }
}

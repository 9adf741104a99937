/*
 * Stand-in for Bukkit's PlayerInventory: 36 slots of stacks.
 */
package org.bukkit.inventory;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() {
        return contents;
    }

    /**
     * Fills only the first empty slot; Bukkit also merges matching stacks.
     */
    public void addItem(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (contents[i] == null) {
                contents[i] = item;
                return;
            }
        }
    }
}

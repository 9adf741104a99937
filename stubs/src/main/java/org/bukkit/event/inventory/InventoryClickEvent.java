/*
 * Stand-in for Bukkit's InventoryClickEvent: a left or right click on a raw slot of an open chest.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final InventoryView view;
    private final int rawSlot;
    private final Player whoClicked;
    private final boolean rightClick;

    public InventoryClickEvent(InventoryView view, int rawSlot, Player whoClicked, boolean rightClick) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.whoClicked = whoClicked;
        this.rightClick = rightClick;
    }

    public InventoryView getView() {
        return view;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        // Slots past the chest give null here, where Bukkit returns the item from the player's own
        // inventory below it.
        return rawSlot >= 0 && rawSlot < view.getTopInventory().getSize() ? view.getTopInventory().getItem(rawSlot) : null;
    }

    public boolean isLeftClick() {
        return !rightClick;
    }

    public boolean isRightClick() {
        return rightClick;
    }
}

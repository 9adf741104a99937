/*
 * Stand-in for Bukkit's Player: an online player of the stand-in server. What the player sees is
 * printed as "[NAME] text".
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;

public class Player implements Entity, CommandSender, ProjectileSource {
    private final String name;
    private final PrintStream out;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location = new Location(new World("world"));
    private int level;
    private InventoryView openView;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    /**
     * Only nodes given with addPermission count; Bukkit also grants permissions that plugin.yml
     * defaults to true, or to op for operators.
     */
    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    public InventoryView openInventory(Inventory inventory) {
        // A chest that is already open is replaced with no close message, where Bukkit closes it
        // first.
        openView = new InventoryView(inventory);
        sendMessage("opens \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                sendMessage("  " + slot + " " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\""
                        + (item.getItemMeta().hasLore() ? " " + item.getItemMeta().getLore() : ""));
            }
        }
        return openView;
    }

    public void closeInventory() {
        if (openView != null) {
            openView = null;
            sendMessage("closes the chest");
        }
    }
}

/*
 * Stand-in for Bukkit's static gateway: it hands each call to the stand-in server that is running.
 */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
    static Server server;

    public static String getBukkitVersion() {
        return server.version;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name);
    }

    public static Player getPlayer(String name) {
        return server.players.get(name);
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static Inventory createInventory(Player holder, int size, String title) {
        return new Inventory(size, title);
    }
}

/*
 * Stand-in for DungeonsXL's DGamePlayer: moves a player into the game world, and the server
 * prints it.
 */
package de.erethon.dungeonsxl.player;

import de.erethon.dungeonsxl.DungeonsXL;
import de.erethon.dungeonsxl.api.world.GameWorld;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class DGamePlayer {
    public DGamePlayer(DungeonsXL plugin, Player player, GameWorld gameWorld) {
        player.teleport(new Location(gameWorld.getWorld()));
        Bukkit.getConsoleSender().sendMessage(player.getName() + " enters the game world " + gameWorld.getWorld().getName());
    }
}

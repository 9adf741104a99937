/*
 * Stand-in for DungeonsXL's DGroup: a named group of players bound for a dungeon.
 */
package de.erethon.dungeonsxl.player;

import de.erethon.dungeonsxl.DungeonsXL;
import de.erethon.dungeonsxl.api.dungeon.Dungeon;
import de.erethon.dungeonsxl.api.world.GameWorld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Copies the player list and ignores the plugin, name, leader and dungeon; a member counts as
 * online only while Bukkit.getPlayer returns that same object.
 */
public class DGroup {
    private final List<Player> players;
    private GameWorld gameWorld;

    public DGroup(DungeonsXL plugin, String name, Player leader, List<Player> players, Dungeon dungeon) {
        this.players = new ArrayList<>(players);
    }

    public PlayerCollection getMembers() {
        return new PlayerCollection();
    }

    public GameWorld getGameWorld() {
        return gameWorld;
    }

    public void setGameWorld(GameWorld gameWorld) {
        this.gameWorld = gameWorld;
    }

    public class PlayerCollection {
        /** The members that the server still has online. */
        public Collection<Player> getOnlinePlayers() {
            List<Player> online = new ArrayList<>();
            for (Player player : players) {
                if (Bukkit.getPlayer(player.getName()) == player) {
                    online.add(player);
                }
            }
            return online;
        }
    }
}

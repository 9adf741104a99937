/*
 * Stand-in for DungeonsXL's GameWorld: a copy of a dungeon map that a game is played in.
 */
package de.erethon.dungeonsxl.api.world;

import org.bukkit.World;

public class GameWorld {
    private final World world;

    public GameWorld(String name) {
        this.world = new World(name);
    }

    public World getWorld() {
        return world;
    }
}

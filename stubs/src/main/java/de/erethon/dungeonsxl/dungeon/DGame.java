/*
 * Stand-in for DungeonsXL's DGame: a game of a group in a game world.
 */
package de.erethon.dungeonsxl.dungeon;

import de.erethon.dungeonsxl.DungeonsXL;
import de.erethon.dungeonsxl.api.world.GameWorld;
import de.erethon.dungeonsxl.player.DGroup;

public class DGame {
    public DGame(DungeonsXL plugin, DGroup group, GameWorld gameWorld) {
        group.setGameWorld(gameWorld);
    }
}

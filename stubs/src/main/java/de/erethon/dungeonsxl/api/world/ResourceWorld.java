/*
 * Stand-in for DungeonsXL's ResourceWorld: the map that game worlds are copied from.
 */
package de.erethon.dungeonsxl.api.world;

public class ResourceWorld {
    private static int instances;
    private final String name;

    public ResourceWorld(String name) {
        this.name = name;
    }

    /** Each call gives a game world with a new world name. */
    public GameWorld instantiateGameWorld(boolean ignoreLimit) {
        return new GameWorld("DXL_Game_" + name + "_" + ++instances);
    }
}

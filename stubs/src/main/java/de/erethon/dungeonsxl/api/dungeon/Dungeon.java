/*
 * Stand-in for DungeonsXL's Dungeon: a named dungeon with one map.
 */
package de.erethon.dungeonsxl.api.dungeon;

import de.erethon.dungeonsxl.api.world.ResourceWorld;

public class Dungeon {
    private final ResourceWorld map;

    public Dungeon(String name) {
        this.map = new ResourceWorld(name);
    }

    public ResourceWorld getMap() {
        return map;
    }
}

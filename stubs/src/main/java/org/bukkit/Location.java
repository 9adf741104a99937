/*
 * Stand-in for Bukkit's Location: only the world is kept.
 */
package org.bukkit;

public class Location {
    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}

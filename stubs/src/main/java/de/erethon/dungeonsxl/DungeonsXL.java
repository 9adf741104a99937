/*
 * Stand-in for the DungeonsXL plug-in: its registry holds the dungeons that the stand-in server's
 * "dungeon NAME" line makes.
 */
package de.erethon.dungeonsxl;

import de.erethon.dungeonsxl.api.dungeon.Dungeon;

import java.util.HashMap;
import java.util.Map;

public class DungeonsXL {
    private static final DungeonsXL instance = new DungeonsXL();
    private final Map<String, Dungeon> dungeonRegistry = new HashMap<>();

    public static DungeonsXL getInstance() {
        return instance;
    }

    public Map<String, Dungeon> getDungeonRegistry() {
        return dungeonRegistry;
    }
}

/*
 * Stand-in for UMaterial: the material names that the menus use, each to the stand-in Material of
 * the same name.
 */
package me.randomHashTags.UMaterial;

import org.bukkit.Material;

public enum UMaterial {
    BOOK, CLOCK, COMPASS, MAP, NAME_TAG, SHEARS;

    public Material getMaterial() {
        return Material.valueOf(name());
    }
}

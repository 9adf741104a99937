/*
 * Stand-in for Bukkit's Material: the materials that the menus and the stand-in server use.
 */
package org.bukkit;

public enum Material {
    BARRIER, BOOK, CLOCK, COMPASS, LEATHER_HELMET, MAGMA_CREAM, MAP, NAME_TAG, PAPER, PLAYER_HEAD,
    REDSTONE, SHEARS, STONE_BUTTON
}

/*
 * Stand-in for Bukkit's Projectile: an entity that a source shot.
 */
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    ProjectileSource getShooter();
}

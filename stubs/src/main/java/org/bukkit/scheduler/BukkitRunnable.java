/*
 * Stand-in for Bukkit's BukkitRunnable: a timer task run by the stand-in server's clock.
 */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        plugin.getServer().schedule(this, delay, period);
    }
}

/*
 * Brackets the first config load in Load.run: start works out the server's version info, and
 * finish logs that the plug-in has loaded.
 */
package cn.evvator.iTeamPro.load;

import cn.evvator.iTeamPro.ITeamPro;

import org.bukkit.Bukkit;

public class Check {
    public static void start() {
        ITeamPro.setInfo(new Info(Bukkit.getBukkitVersion()));
    }

    public static void finish() {
        ITeamPro.getMain().getLogger().info("iTeamPro loaded on " + Bukkit.getBukkitVersion());
    }
}

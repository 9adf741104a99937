/*
 * What the plug-in knows of the server it runs on, worked out from the Bukkit version string.
 */
package cn.evvator.iTeamPro.load;

public class Info {
    private final boolean oldMaterialVersion;

    // The version looks like 1.16.5-R0.1-SNAPSHOT; servers before 1.13 have no PLAYER_HEAD.
    public Info(String bukkitVersion) {
        this.oldMaterialVersion = Integer.parseInt(bukkitVersion.split("[.-]")[1]) < 13;
    }

    public boolean isOldMaterialVersion() {
        return oldMaterialVersion;
    }
}

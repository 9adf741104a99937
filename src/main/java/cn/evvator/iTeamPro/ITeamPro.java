/*
 * The plug-in's main class. The server enables it, and onEnable hands the start to Load.run. The
 * running instance and the server's version info are kept statically for the rest of the code.
 */
package cn.evvator.iTeamPro;

import cn.evvator.iTeamPro.load.Info;
import cn.evvator.iTeamPro.load.Load;

import org.bukkit.plugin.java.JavaPlugin;

public class ITeamPro extends JavaPlugin {
    private static ITeamPro main;
    private static Info info;

    public static ITeamPro getMain() {
        return main;
    }

    public static Info getInfo() {
        return info;
    }

    public static void setInfo(Info info) {
        ITeamPro.info = info;
    }

    @Override
    public void onEnable() {
        main = this;
        Load.run();
    }
}

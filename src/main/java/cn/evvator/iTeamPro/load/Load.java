/*
 * Boots the plugin by wrapping the config load between Check's start and finish calls, then
 * binding the iteam command, registering listeners and starting the GUI cooldown task. reload
 * re-reads the main config, then the language and GUI files, and only then has TeamManager read
 * its limits, so those limits always come from the freshly loaded config.
 */
package cn.evvator.iTeamPro.load;

import cn.evvator.iTeamPro.ITeamPro;
import cn.evvator.iTeamPro.cmd.MainCmd;
import cn.evvator.iTeamPro.fileYaml.gui.CreateGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.CreateLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.manager.TeamManager;

import org.bukkit.Bukkit;

@SuppressWarnings({"all"})
public class Load {
    private static ITeamPro getMain(){
        return ITeamPro.getMain();
    }

    public static void run() {
        Check.start();
        reload();
        Check.finish();
        Bukkit.getPluginCommand("iteam").setExecutor(new MainCmd());
        new RegisterEvents().run();
        GuiUtil.runCoolDownTask();
    }

    public static void reload(){
        getMain().saveDefaultConfig();
        getMain().reloadConfig();
        CreateLangYaml.reload();
        CreateGuiYaml.reload();
        TeamManager.yamlLoad();
    }
}

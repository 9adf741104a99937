/*
 * Opens the team GUI for a player who holds iteam.player.use and is not in a world TeamManager
 * marks as disabled. Players without the permission get a message, and so do players in a disabled
 * world.
 */
package cn.evvator.iTeamPro.cmd.subCmd;

import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.LogUtil;
import cn.evvator.iTeamPro.utils.MsgUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Open {
    public static boolean execute(CommandSender sender) {
        if (!(sender instanceof Player)) {
            // A console sender gets no reply; the console message goes to the server log through
            // LogUtil instead.
            LogUtil.send(GetLangYaml.COMMAND_CONSOLE);
            return true;
        }

        Player player = (Player) sender;
        if (sender.hasPermission("iteam.player.use")) {
            if (TeamManager.inDisableWorld(player)) {
                MsgUtil.send(player, GetLangYaml.IN_DISABLE_WORLD);
            } else {
                GuiUtil.openGui(player);
            }
        } else {
            MsgUtil.send(sender, GetLangYaml.COMMAND_NO_PERMISSION);
        }
        return true;
    }
}

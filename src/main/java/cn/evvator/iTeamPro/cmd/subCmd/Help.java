/*
 * Shows the help text to senders holding iteam.player.use and a no-permission message to others,
 * and always reports the command as handled.
 */
package cn.evvator.iTeamPro.cmd.subCmd;

import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.utils.MsgUtil;

import org.bukkit.command.CommandSender;

public class Help {
    public static boolean execute(CommandSender sender) {
        if (sender.hasPermission("iteam.player.use")) {
            MsgUtil.send(sender, GetLangYaml.COMMAND_HELP);
        } else {
            MsgUtil.send(sender, GetLangYaml.COMMAND_NO_PERMISSION);
        }
        return true;
    }
}

/*
 * Reads config.yml, the language file and the GUI file again for senders holding
 * iteam.admin.reload, and sends a no-permission message to others. The command always counts as
 * handled.
 */
package cn.evvator.iTeamPro.cmd.subCmd;

import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.load.Load;
import cn.evvator.iTeamPro.utils.MsgUtil;

import org.bukkit.command.CommandSender;

public class Reload {
    public static boolean execute(CommandSender sender) {
        if (sender.hasPermission("iteam.admin.reload")) {
            Load.reload();
            MsgUtil.send(sender, GetLangYaml.COMMAND_RELOAD);
        } else {
            MsgUtil.send(sender, GetLangYaml.COMMAND_NO_PERMISSION);
        }
        return true;
    }
}

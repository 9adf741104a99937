/*
 * Entry point for the iteam command. With no arguments it shows help to permitted senders.
 * Otherwise it sends the first argument, matched case-insensitively, to the matching subcommand
 * class. Each subcommand does its own permission and sender checks.
 */
package cn.evvator.iTeamPro.cmd;

import cn.evvator.iTeamPro.cmd.subCmd.Help;
import cn.evvator.iTeamPro.cmd.subCmd.Open;
import cn.evvator.iTeamPro.cmd.subCmd.Play;
import cn.evvator.iTeamPro.cmd.subCmd.Reload;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.utils.MsgUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class MainCmd implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, String label, @NotNull String[] args) {
        if (label.equalsIgnoreCase("iteam")) {
            if (args.length == 0) {
                if (sender.hasPermission("iteam.player.use")) {
                    MsgUtil.send(sender, GetLangYaml.COMMAND_HELP);
                } else {
                    MsgUtil.send(sender, GetLangYaml.COMMAND_NO_PERMISSION);
                }
            } else {
                String subCmd = SafeThis.get(args, 0, "");
                // Unknown subcommands fall to default and do nothing, with no message to the
                // sender.
                switch (subCmd.toLowerCase()) {
                    case "reload" : if (Reload.execute(sender)) return true; break;
                    case "help" : if (Help.execute(sender)) return true; break;
                    case "open" : if (Open.execute(sender)) return true; break;
                    case "play" : if (Play.execute(sender, args)) return true; break;
                    default: break;
                }
            }
            // Every path returns true, so Bukkit never prints the command's usage text, even when
            // the label is not iteam.
            return true;
        }
        return true;
    }
}

/*
 * Starts a dungeon run for a team from the play subcommand. It expects exactly three arguments:
 * play, a team name and a dungeon name. The team can be named directly, or given as @teamname to
 * mean the sender's own team. The actual start is left to DxlManager.play.
 */
package cn.evvator.iTeamPro.cmd.subCmd;

import cn.evvator.iTeamPro.dxl.DxlManager;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.manager.TeamInfo;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Play {
    public static boolean execute(CommandSender sender, String[] args){
        if (!(sender instanceof Player)) {
            MsgUtil.send(sender, GetLangYaml.COMMAND_CONSOLE);
        } else {
            if (args.length != 3) {
                MsgUtil.send(sender, GetLangYaml.COMMAND_NULL);
                return true;
            }

            if (sender.hasPermission("iteam.dxl.play")) {
                String teamName = args[1];
                String dxlName = args[2];
                // The placeholder is matched case-insensitively, so @TeamName also works. It only
                // resolves when the sender both has a team and leads it.
                if (teamName.toLowerCase().equals("@teamname")) {
                    Player player = (Player) sender;
                    if (TeamManager.hasTeam(player) && TeamManager.isLeader(player)) {
                        playDxl(player, TeamManager.getTeam(player).getTeamName(), dxlName);
                        return true;
                    } else {
                        MsgUtil.send(player, GetLangYaml.HAVE_NOT_TEAM_NOT_LEADER);
                    }
                } else {
                    // Here any existing team can be started by name, including one the sender does
                    // not belong to.
                    playDxl(sender, teamName, dxlName);
                }
            } else {
                MsgUtil.send(sender, GetLangYaml.COMMAND_NO_PERMISSION);
            }
        }
        return true;
    }

    private static void playDxl(CommandSender sender, String teamName, String dxlName) {
        // existsTeamName is checked first, so teamsMap.get is only reached for known team names.
        if (TeamManager.existsTeamName(teamName)) {
            TeamInfo teamInfo = TeamManager.teamsMap.get(teamName);
            DxlManager.play(teamInfo, dxlName);
        } else {
            MsgUtil.send(sender, GetLangYaml.NOT_EXIST_TEAM);
        }
    }

}

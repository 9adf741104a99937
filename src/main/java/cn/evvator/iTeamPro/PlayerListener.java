/*
 * Cleans up after a player who leaves the server. GuiUtil.removeMap always runs first. For a
 * player in a team, a leaving leader ends the whole team through removeTeam. Any other member is
 * taken off the team's join and invite lists and then kicked.
 */
package cn.evvator.iTeamPro;

import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.manager.TeamInfo;
import cn.evvator.iTeamPro.manager.TeamManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener {

    @EventHandler
    void quit(PlayerQuitEvent ev) {
        Player player = ev.getPlayer();
        GuiUtil.removeMap(player);

        if (!TeamManager.hasTeam(player)) return;
        TeamInfo teamInfo = TeamManager.getTeam(player);
        String teamName = teamInfo.getTeamName();

        if (TeamManager.isLeader(player)) {
            teamInfo.removeTeam();
        } else {
            TeamManager.delJoinList(player, teamName);
            TeamManager.delInventList(player, teamName);
            TeamManager.kickMember(player, teamName);
        }

    }
}

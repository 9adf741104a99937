/*
 * Applies the same team rule to SkillAPI skill damage. When both the caster and the target are
 * players in teams with equal names, the damage is cancelled and the caster is told. Non-player
 * casters or targets, and players without a team, pass through unchanged.
 */
package cn.evvator.iTeamPro.add;

import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import com.sucy.skill.api.event.SkillDamageEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SkillAPIProtect implements Listener {

    @EventHandler
    void onSkillDamage(SkillDamageEvent e) {
        if (e.getDamager() instanceof Player && e.getTarget() instanceof Player) {
            Player target = (Player) e.getTarget();
            Player damager = (Player) e.getDamager();

            if (TeamManager.hasTeam(target) && TeamManager.hasTeam(damager)) {
                if (TeamManager.getTeam(target).getTeamName().equals(TeamManager.getTeam(damager).getTeamName())) {
                    MsgUtil.send(damager, GetLangYaml.PLAYER_PROTECT_PLAYER);
                    e.setCancelled(true);
                }
            }
        }
    }
}

/*
 * Cancels damage between two players who share a team and tells the attacker why. The hit can be
 * direct or come from a projectile that a player shot. Only the victim's and the attacker's team
 * names are compared, and nothing else about the event changes.
 */
package cn.evvator.iTeamPro.add;

import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.projectiles.ProjectileSource;

public class PlayerProtect implements Listener {

    @EventHandler
    void onDamage(EntityDamageByEntityEvent e) {
        Player fighter = null;

        Entity entity = e.getEntity();
        Entity damager = e.getDamager();
        if (entity instanceof Player) {
            Player victim = (Player) entity;
            // A projectile is traced back to its shooter, so an arrow counts as the shooter's
            // attack. Damage from mobs, or from projectiles with no player shooter, leaves fighter
            // null and the event untouched.
            if (damager instanceof Projectile) {
                ProjectileSource shooter = ((Projectile) damager).getShooter();
                if (shooter instanceof Player) fighter = (Player) shooter;
            } else if (damager instanceof Player) fighter = (Player) damager;

            if (fighter == null) return;
            if (!TeamManager.hasTeam(fighter)) return;
            if (!TeamManager.hasTeam(victim)) return;

            String victimTeamName = TeamManager.getTeam(victim).getTeamName();
            String fighterTeamName = TeamManager.getTeam(fighter).getTeamName();

            if (victimTeamName != null) {
                if (victimTeamName.equals(fighterTeamName)) {
                    MsgUtil.send(fighter, GetLangYaml.PLAYER_PROTECT_PLAYER);
                    e.setCancelled(true);
                }
            }
        }
    }
}

/*
 * Builds the menu for a team member who is not the leader and handles its clicks. open shows the
 * same placeholder-filled team info book as the leader menu, a member list button at 12, a leave
 * button at 13 and close at 49. clickGuide matches the chest by its title prefix and cancels every
 * click. Leaving removes the player, tells the rest of the team with the updated count, and
 * switches the player to the no-team GUI.
 */
package cn.evvator.iTeamPro.gui.vanilla.hasTeam.member;

import cn.evvator.iTeamPro.fileYaml.gui.GetGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.GuiTeamMembersList;
import cn.evvator.iTeamPro.gui.vanilla.noTeam.GuiNoTeam;
import cn.evvator.iTeamPro.manager.TeamInfo;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import java.util.ArrayList;
import java.util.List;

import me.randomHashTags.UMaterial.UMaterial;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class GuiTeamMember implements Listener {
    /**
     * Clicks are matched to this chest only through startsWith on this prefix.
     */
    private static String titleTag = "\u00a7d\u00a7e\u00a76\u00a79\u00a7d\u00a75\u00a73\u00a7b\u00a74";

    public static void open(Player player){
        Inventory gui = Bukkit.createInventory(player,54,titleTag+GetGuiYaml.guiTeamMemberTitle);

        gui.setItem(49,GuiUtil.itemBuild(Material.MAGMA_CREAM, GetGuiYaml.close));

        // The lore is left empty when the player has no team, which keeps getTeam from being
        // called for them.
        List<String> newTeamInfoLore = new ArrayList<>();
        if(TeamManager.hasTeam(player)){
            TeamInfo teamInfo = TeamManager.getTeam(player);
            for(String text : GetGuiYaml.teamInfoLore){
                newTeamInfoLore.add(text.replace("@team_name",teamInfo.getTeamName())
                        .replaceAll("@team_leader",teamInfo.getLeader().getName())
                        .replaceAll("@team_nowMember",String.valueOf(teamInfo.getNowMember()))
                        .replaceAll("@team_maxMenmber",String.valueOf(TeamManager.maxMember)));
            }
        }
        gui.setItem(11,GuiUtil.itemBuild(UMaterial.valueOf("BOOK").getMaterial(), GetGuiYaml.teamInfoName,newTeamInfoLore));
        gui.setItem(12,GuiUtil.itemBuild(GuiUtil.headMaterial(), GetGuiYaml.teamMemberList));
        gui.setItem(13,GuiUtil.itemBuild(Material.REDSTONE, GetGuiYaml.teamLeave));

        player.openInventory(gui);
    }

    @EventHandler
    void clickGuide(InventoryClickEvent ev) {
        InventoryView gui = ev.getView();
        if (gui.getTitle().startsWith(titleTag)) {
            int slot = ev.getRawSlot();
            Player player = (Player) ev.getWhoClicked();
            ev.setCancelled(true);
            if (slot==49) {
                player.closeInventory();
                return;
            }

            // Checked before any button, so a player removed from the team while the chest was
            // open gets it closed.
            if(!TeamManager.hasTeam(player)){
                player.closeInventory();
                return;
            }

            if(slot == 12){
                GuiTeamMembersList.open(player,0,1);
                return;
            }

            if(slot == 13){
                TeamInfo teamInfo = TeamManager.getTeam(player);
                // The removal happens before the message is built, so @team_nowMember shows the
                // count after this player has left.
                teamInfo.delMembers(player);
                List<String> newMsg = new ArrayList<>();
                for(String text : GetLangYaml.MEMBER_LEAVE_TEAM){
                    newMsg.add(text.replaceAll("@team_member",player.getName())
                            .replaceAll("@team_nowMember",String.valueOf(teamInfo.getNowMember()))
                            .replaceAll("@team_maxMenmber",String.valueOf(TeamManager.maxMember)));
                }
                // The notice goes to whoever getMembers returns after the removal, and the leaver
                // gets a separate confirmation.
                for(Player member : teamInfo.getMembers()){
                    MsgUtil.send(member,newMsg);
                }
                MsgUtil.send(player, GetLangYaml.SUCCESSFULLY_LEAVE_TEAM);
                // Opening the no-team GUI replaces this chest, so no explicit close is needed.
                GuiNoTeam.open(player);
            }
        }
    }
}

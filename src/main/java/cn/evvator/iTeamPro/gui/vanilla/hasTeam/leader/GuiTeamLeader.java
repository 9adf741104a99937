/*
 * Builds the team leader's main menu and routes its clicks. open fills a 54-slot chest with a team
 * info book, whose lore lines have their placeholders filled from the player's team, plus buttons
 * for the member list (12), invite (13), join requests (14), disband (15) and close (49).
 * clickGuide recognises the chest by its title prefix, cancels every click, and then hands off to
 * GuiTeamMembersList or GuiTeamJoinList, or acts directly.
 */
package cn.evvator.iTeamPro.gui.vanilla.hasTeam.leader;

import cn.evvator.iTeamPro.fileYaml.gui.GetGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.GuiTeamMembersList;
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

public class GuiTeamLeader implements Listener {
    /**
     * clickGuide identifies this chest only by this prefix, so it must stay distinct from the
     * other GUIs' tags.
     */
    private static String titleTag = "\u00a7d\u00a7e\u00a76\u00a79\u00a7d\u00a75\u00a73\u00a7b\u00a71";

    public static void open(Player player){
        Inventory gui = Bukkit.createInventory(player,54,titleTag+GetGuiYaml.guiTeamLeaderTitle);

        gui.setItem(49,GuiUtil.itemBuild(Material.MAGMA_CREAM, GetGuiYaml.close));

        // If the player has no team, the lore stays empty and the book shows only its name.
        List<String> newTeamInfoLore = new ArrayList<>();
        if(TeamManager.hasTeam(player)){
            TeamInfo teamInfo = TeamManager.getTeam(player);
            for(String text : GetGuiYaml.teamInfoLore){
                // Each configured lore line has its placeholders swapped for the team name, the
                // leader's name, the current member count and TeamManager.maxMember.
                newTeamInfoLore.add(text.replace("@team_name",teamInfo.getTeamName())
                        .replaceAll("@team_leader",teamInfo.getLeader().getName())
                        .replaceAll("@team_nowMember",String.valueOf(teamInfo.getNowMember()))
                        .replaceAll("@team_maxMenmber",String.valueOf(TeamManager.maxMember)));
            }
        }
        gui.setItem(11,GuiUtil.itemBuild(UMaterial.valueOf("BOOK").getMaterial(), GetGuiYaml.teamInfoName,newTeamInfoLore));
        gui.setItem(12,GuiUtil.itemBuild(GuiUtil.headMaterial(), GetGuiYaml.teamMemberList));
        gui.setItem(13,GuiUtil.itemBuild(UMaterial.valueOf("MAP").getMaterial(), GetGuiYaml.teamInvent));
        gui.setItem(14,GuiUtil.itemBuild(UMaterial.valueOf("SHEARS").getMaterial(), GetGuiYaml.teamAsk));
        gui.setItem(15,GuiUtil.itemBuild(Material.REDSTONE, GetGuiYaml.teamRemove));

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

            // Every slot other than close needs a team, so a player who lost theirs while the
            // chest was open just gets it closed.
            if(!TeamManager.hasTeam(player)){
                player.closeInventory();
                return;
            }

            if(slot == 12){
                GuiTeamMembersList.open(player,0,1);
                return;
            }

            if(slot == 13){
                if(!TeamManager.hasTeam(player)){
                    return;
                }
                // The player is put into a text-entry state, with 30 stored in coolDownMap and
                // "invent" as the entry type, and the chest closes so they can type the name after
                // the prompt.
                GuiUtil.coolDownMap.put(player,30);
                GuiUtil.enterType.put(player,"invent");
                MsgUtil.send(player, GetLangYaml.PLEASE_ENTER_TEXT);
                player.closeInventory();
                return;
            }

            if(slot == 14){
                // Opens the join request list at its first page, starting from value 0.
                GuiTeamJoinList.open(player,0,1);
                return;
            }

            if(slot == 15){
                TeamInfo teamInfo = TeamManager.getTeam(player);
                // The team is disbanded with TeamInfo.removeTeam as soon as this slot is clicked,
                // with no confirmation step.
                teamInfo.removeTeam();
                player.closeInventory();
                return;
            }
        }
    }
}

/*
 * Shows a team leader the pending join requests for their team in a 54-slot chest and lets them
 * accept or reject each one. open stores a start value, page number and shown count per player in
 * three static maps. It then fills up to three rows of five entries through
 * GuiUtil.setItemMembersLoc, which receives those maps. clickGuide reads the same maps back, so
 * open must have run for a player before their clicks are handled. Slots 48 and 50 page backwards
 * and forwards, and 49 closes the chest.
 */
package cn.evvator.iTeamPro.gui.vanilla.hasTeam.leader;

import cn.evvator.iTeamPro.fileYaml.gui.GetGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.manager.TeamInfo;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class GuiTeamJoinList implements Listener {
    /**
     * Click events are matched to this GUI by this title prefix through startsWith, so it must not
     * be a prefix of another GUI's tag.
     */
    private static String titleTag = "\u00a7d\u00a7e\u00a76\u00a79\u00a7d\u00a75\u00a73\u00a7b\u00a76";

    public static HashMap<Player,Integer> guiValue = new LinkedHashMap<>();
    public static HashMap<Player,Integer> guiPage = new LinkedHashMap<>();
    public static HashMap<Player,Integer> guiShowAmount = new LinkedHashMap<>();


    public static void open(Player player, int value, int page){
        guiValue.put(player, value);
        guiPage.put(player, page);
        // The shown count starts at 0 on every open and is handed to setItemMembersLoc together
        // with the maps.
        guiShowAmount.put(player, 0);

        Inventory gui = Bukkit.createInventory(player,54,titleTag+GetGuiYaml.guiTeamJoinListTitle);

        gui.setItem(48, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.previousPage));
        gui.setItem(50, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.nextPage));
        gui.setItem(49,GuiUtil.itemBuild(Material.MAGMA_CREAM, GetGuiYaml.close));

        GuiUtil.addEmpty(gui);

        if(TeamManager.hasTeam(player) && TeamManager.isLeader(player)){
            TeamInfo teamInfo = TeamManager.getTeam(player);
            GuiUtil.setItemMembersLoc(player,gui,guiValue,guiShowAmount,teamInfo.getJoinPlayerList(),value,11,"askJoin");
            // Each row holds five requests, so more than 5 adds the row at slot 20 and more than
            // 10 adds the row at slot 29, giving 15 per page; for example, 12 requests fill all
            // three rows.
            if(teamInfo.getJoinPlayerList().size()>5) {
                // This reads guiValue again rather than using value, so the row continues from
                // whatever the previous call left stored for this player.
                GuiUtil.setItemMembersLoc(player,gui,guiValue,guiShowAmount,teamInfo.getJoinPlayerList(),guiValue.get(player),20,"askJoin");
            }
            if(teamInfo.getJoinPlayerList().size()>10) {
                GuiUtil.setItemMembersLoc(player,gui,guiValue,guiShowAmount,teamInfo.getJoinPlayerList(),guiValue.get(player),29,"askJoin");
            }
        }

        player.openInventory(gui);
    }

    @EventHandler
    void clickGuide(InventoryClickEvent ev) {
        InventoryView gui = ev.getView();
        if (gui.getTitle().startsWith(titleTag)) {
            int slot = ev.getRawSlot();
            Player player = (Player) ev.getWhoClicked();
            // Cancelling stops any item in this chest from being moved, whichever slot is clicked.
            ev.setCancelled(true);
            if (slot==49) {
                player.closeInventory();
                return;
            }
            int startValue = guiValue.get(player);
            int page = guiPage.get(player);
            int showAmount = guiShowAmount.get(player);

            if(slot == 48){
                // There is no page 0, so the back button on page 1 goes to GuiUtil.openGui
                // instead.
                if(page==1){
                    GuiUtil.openGui(player);
                }
                else{
                    // Steps back by the entries shown on this page plus one full page of 15; for
                    // example, a stored value of 20 with 5 shown gives 20-5-15=0.
                    open(player,startValue-showAmount-15,page-1);
                }
                return;
            }
            if(!TeamManager.hasTeam(player)){
                player.closeInventory();
                return;
            }
            TeamInfo teamInfo = TeamManager.getTeam(player);

            if(slot == 50){
                // Moves on only while requests remain beyond the current page: with 16 requests,
                // page 1 moves on because 16>15, and page 2 stops because 16 is not greater than
                // 30.
                if(teamInfo.getJoinPlayerList().size()>15*page){
                    open(player,startValue,page+1);
                }
                return;
            }

            // Paging works for any team member, but accepting and rejecting below need leader
            // status.
            if(!TeamManager.isLeader(player)){
                return;
            }

            if(ev.getCurrentItem()==null){
                return;
            }else if(ev.getCurrentItem().getType().equals(Material.BARRIER)){
                return;
            }
            if(GuiUtil.isClickSlot(slot)){
                // Turns the clicked slot and the page into an index into the join list.
                int index = GuiUtil.getClickItemInt(slot,page);
                String teamName = teamInfo.getTeamName();
                Player target = teamInfo.getJoinPlayerList().get(index);
                if(ev.isLeftClick()){
                    TeamManager.addMember(target,teamName);
                    MsgUtil.send(target, GetLangYaml.YOU_ARE_ALLOWED_JOIN,"@team_name",teamName);
                }
                if(ev.isRightClick()){
                    TeamManager.delJoinList(target,teamName);
                }
                // The join list has changed, so the GUI is rebuilt from the start on page 1.
                open(player,0,1);
            }
        }
    }
}

/*
 * Shows a team's members 15 per page in a chest menu and lets the leader kick a member by clicking
 * their head. open records each viewer's start index, page and shown count in three maps, which
 * the list-drawing helper advances as it places heads. The click handler reads those maps to work
 * out the previous and next pages and which member a slot stands for. Clicks are recognised by a
 * fixed title prefix.
 */
package cn.evvator.iTeamPro.gui.vanilla.hasTeam;

import cn.evvator.iTeamPro.fileYaml.gui.GetGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.manager.TeamInfo;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class GuiTeamMembersList implements Listener {

    /**
     * Prefixed to the title so clicks in this menu can be told apart from other menus by title
     * alone.
     */
    private static String titleTag = "\u00a7d\u00a7e\u00a76\u00a79\u00a7d\u00a75\u00a73\u00a7b\u00a75";
    public static HashMap<Player, Integer> guiValue = new LinkedHashMap<>();
    public static HashMap<Player, Integer> guiPage = new LinkedHashMap<>();
    public static HashMap<Player, Integer> guiShowAmount = new LinkedHashMap<>();
    // The members as they were when the viewer's page was drawn.
    public static HashMap<Player, List<Player>> guiMembers = new LinkedHashMap<>();

    public static void open(Player player, int value, int page){
        guiValue.put(player, value);
        guiPage.put(player, page);
        // Reset before drawing; setItemMembersLoc raises guiValue and guiShowAmount by one per
        // head placed.
        guiShowAmount.put(player, 0);
        Inventory gui = Bukkit.createInventory(player, 6 * 9, titleTag + GetGuiYaml.guiTeamMemberListTitle);
        //转到下一页/上一页按钮
        gui.setItem(48, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.previousPage));
        gui.setItem(50, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.nextPage));
        gui.setItem(49, GuiUtil.itemBuild(Material.MAGMA_CREAM, GetGuiYaml.close));
        GuiUtil.addEmpty(gui);
        if (TeamManager.hasTeam(player)){
            TeamInfo teamInfo = TeamManager.getTeam(player);
            guiMembers.put(player, new ArrayList<>(teamInfo.getMembers()));
            // Each row starts from guiValue as left by the row before. With 12 members and value
            // 0, row one shows 0–4 and row two 5–9. Row three shows 10–11, leaving guiValue 12 and
            // guiShowAmount 12.
            GuiUtil.setItemMembersLoc(player, gui, guiValue, guiShowAmount, teamInfo.getMembers(), value, 11, "members");
            // The row guards look at the total member count, not the page; on later pages the
            // extra rows just find no entries.
            if (teamInfo.getMembers().size() > 5){
                GuiUtil.setItemMembersLoc(player, gui, guiValue, guiShowAmount, teamInfo.getMembers(), guiValue.get(player), 20, "members");
            }
            if (teamInfo.getMembers().size() > 10){
                GuiUtil.setItemMembersLoc(player, gui, guiValue, guiShowAmount, teamInfo.getMembers(), guiValue.get(player), 29, "members");
            }
        }
        player.openInventory(gui);
    }

    @EventHandler
    void clickGuide(InventoryClickEvent ev){
        InventoryView gui = ev.getView();
        // Cancelled for every slot so nothing can be taken out of this menu.
        if (gui.getTitle().startsWith(titleTag)){
            int slot = ev.getRawSlot();
            Player player = (Player) ev.getWhoClicked();
            ev.setCancelled(true);
            if (slot == 49){
                player.closeInventory();
                return;
            }
            // Assumes open has put all three entries for this player, since the title prefix is
            // only set there.
            int startValue = guiValue.get(player);
            int page = guiPage.get(player);
            int showAmount = guiShowAmount.get(player);
            // Going back subtracts what this page showed plus 15. Page 2 of 20 members ends with
            // guiValue 20 and shows 5, so 20 − 5 − 15 = 0 reopens page 1 from 0.
            if (slot == 48){
                if (page == 1){
                    //返回主页
                    GuiUtil.openGui(player);
                }else {
                    //上一页
                    open(player, startValue - showAmount - 15, page - 1);
                }
                return;
            }
            if (!TeamManager.hasTeam(player)){
                //如果没有队伍, 就直接关闭界面
                player.closeInventory();
                return;
            }
            if (!TeamManager.hasTeam(player)){
                return;
            }
            TeamInfo teamInfo = TeamManager.getTeam(player);
            if (slot == 50){
                // Only moves on when some member lies past this page: 16 members on page 1 passes,
                // because 16 > 15.
                if (teamInfo.getMembers().size() > (15 * page)){//判断一下当前队伍的成员是否大于 15 * 当前page
                    open(player, startValue, page + 1);
                }
                return;
            }
            // Non-leaders can page through the list but cannot kick.
            if (!TeamManager.isLeader(player)){
                return;
            }
            // Placeholder barriers, empty slots and slots outside the list rows are ignored.
            if (ev.getCurrentItem() == null || ev.getCurrentItem().getType().equals(Material.BARRIER) || !GuiUtil.isClickSlot(slot)){
                return;
            }
            // The index is taken from slot and page in the members as the page was drawn, so a
            // member who has left since is not kicked in place of another.
            int index = GuiUtil.getClickItemInt(slot, page);
            Player target = guiMembers.get(player).get(index);
            // The leader's own head is drawn without kick text, and clicking it does nothing.
            if (target.equals(player) || !teamInfo.containsMembers(target)){
                return;
            }
            String teamName = teamInfo.getTeamName();
            TeamManager.kickMember(target, teamName);
            MsgUtil.send(player, GetLangYaml.SUCCESSFULLY_KICK_MEMBER,
                    "@team_member", target.getName());
            MsgUtil.send(target, GetLangYaml.YOU_ARE_KICKED_OUT,
                    "@team_name", teamName);
            // Reopens from the first page so the list reflects the removed member.
            open(player, 0, 1);
        }
    }

}

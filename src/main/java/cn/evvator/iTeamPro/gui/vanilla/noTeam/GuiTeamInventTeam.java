/*
 * Shows the teams stored for a player in TeamManager.inventTeamMap as paged rows; a left click
 * joins a team and a right click removes it from the list. open saves the start value, the page
 * and a zero show amount in this class's own maps, then fills up to three rows through
 * GuiUtil.setItemInventTeamsLoc. clickGuide reads those maps back for paging. After a join it
 * hands the player to GuiTeamMember.
 */
package cn.evvator.iTeamPro.gui.vanilla.noTeam;

import cn.evvator.iTeamPro.fileYaml.gui.GetGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.member.GuiTeamMember;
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

public class GuiTeamInventTeam implements Listener {
	private static String titleTag = "§d§e§6§9§d§5§3§b§7";
	
	/**
	 * Separate from GuiSearchTeam's maps, so paging in one menu never disturbs the other; each
	 * open call overwrites the player's entries.
	 */
	public static HashMap<Player, Integer> guiValue = new LinkedHashMap<Player, Integer>();
	public static HashMap<Player, Integer> guiPage = new LinkedHashMap<Player, Integer>();
	public static HashMap<Player, Integer> guiShowAmount = new LinkedHashMap<Player, Integer>();
	// The teams as they were when the player's page was drawn.
	public static HashMap<Player, List<TeamInfo>> guiTeams = new LinkedHashMap<Player, List<TeamInfo>>();
	
	public static void open(Player player, int value, int page) {
		guiValue.put(player, value);
		guiPage.put(player, page);
		guiShowAmount.put(player, 0);
		Inventory gui = Bukkit.createInventory(player, 54, titleTag+GetGuiYaml.guiTeamInventList);
		gui.setItem(48, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.previousPage));
		gui.setItem(50, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.nextPage));
		gui.setItem(49, GuiUtil.itemBuild(Material.MAGMA_CREAM, GetGuiYaml.close));
		
		GuiUtil.addEmpty(gui);
		
		// Rows are drawn only when the player's list exists, is not empty and the player has no
		// team; otherwise the page holds just the buttons and whatever GuiUtil.addEmpty placed.
		if (TeamManager.inventTeamMap.get(player) != null) {
			
			List<TeamInfo> list = TeamManager.inventTeamMap.get(player);
			guiTeams.put(player, new ArrayList<>(list));
			
			if (!list.isEmpty()) {
				if (!TeamManager.hasTeam(player)) {
					GuiUtil.setItemInventTeamsLoc(player, gui, guiValue, guiShowAmount, value, 11);
					if (list.size() > 5) {
						GuiUtil.setItemInventTeamsLoc(player, gui, guiValue, guiShowAmount, guiValue.get(player), 20);
					}
					if (list.size() > 10) {
						GuiUtil.setItemInventTeamsLoc(player, gui, guiValue, guiShowAmount, guiValue.get(player), 29);
					}
				}
			}
		}
		
		player.openInventory(gui);
	}
	
	@EventHandler
	void clickGuide(InventoryClickEvent ev) {
		InventoryView gui = ev.getView();
		if(gui.getTitle().startsWith(titleTag)) {
			int slot = ev.getRawSlot();
			Player player = (Player) ev.getWhoClicked();
			
			ev.setCancelled(true);
			
			if (slot == 49) {
				player.closeInventory();
				return;
			}
			
			int startValue = guiValue.get(player);
			int page = guiPage.get(player);
			int showAmount = guiShowAmount.get(player);
			
			if (slot == 48) {
				if (page == 1) {
					GuiUtil.openGui(player);
				} else {
					// Going back subtracts the show amount and one page of 15 from the stored
					// value; for example, a stored value of 30 with show amount 0 reopens at 15 on
					// the previous page.
					open(player, startValue - showAmount - 15, page - 1);
				}
				return;
			}
			
			if (TeamManager.hasTeam(player)) {
				player.closeInventory();
				return;
			}
				
			List<TeamInfo> teamInfoList = TeamManager.inventTeamMap.get(player);
			
			if (slot == 50) {
				// Same paging rule as the search menu: page n advances only if the list holds more
				// than 15 times n entries; a player never invited has no list.
				if (teamInfoList != null && teamInfoList.size() > 15 * page) {
					open(player, startValue, page + 1);
				}
				return;
			}
			
			if (ev.getCurrentItem() != null && !ev.getCurrentItem().getType().equals(Material.BARRIER)) {
				if (GuiUtil.isClickSlot(slot)) {
					int index = GuiUtil.getClickItemInt(slot, page);
					// Taken from the teams as the page was drawn; one whose invitation has gone since
					// (it was disbanded) is skipped.
					TeamInfo teamInfo = guiTeams.get(player).get(index);
					if (!teamInfoList.contains(teamInfo)) {
						return;
					}
					String teamName = teamInfo.getTeamName();

					// isLeftClick covers plain and shift left clicks. The player is added, shown
					// the member menu, then sent each SUCCESSFULLY_JOIN_TEAM line with the team
					// name, getNowMember and TeamManager.maxMember substituted.
					if(ev.isLeftClick()) {
						TeamManager.addMember(player, teamName);
						GuiTeamMember.open(player);

						List<String> newMsg = new ArrayList<>();
						for (String text : GetLangYaml.SUCCESSFULLY_JOIN_TEAM) {
							newMsg.add(text.replace("@team_name", teamInfo.getTeamName()).replaceAll("@team_nowMember", String.valueOf(teamInfo.getNowMember())).replaceAll("@team_maxMenmber", String.valueOf(TeamManager.maxMember)));
						}
						MsgUtil.send(player, newMsg);
						return;
					}

					// Drops this team from the player's inventTeamMap list and redraws from page
					// 1, so the remaining entries move up into the freed slots.
					if(ev.isRightClick()){
						TeamManager.delInventList(player,teamName);
						open(player,0,1);
					}
				}
			}
		}
	}
}

/*
 * Lists every team in TeamManager.teamsMap as paged rows and turns a click on an entry into a join
 * request. open stores the player's start value, page and a zero show amount, then fills up to
 * three rows through GuiUtil.setItemTeamsLoc. clickGuide reads that stored state back to move
 * between pages, and each open call replaces it.
 */
package cn.evvator.iTeamPro.gui.vanilla.noTeam;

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

public class GuiSearchTeam implements Listener {
	private static String titleTag = "§d§e§6§9§d§5§3§b§2";
	
	/**
	 * Filled by open before the menu is shown; clickGuide unboxes these values, so it relies on
	 * open having run for the clicking player.
	 */
	public static HashMap<Player, Integer> guiValue = new LinkedHashMap<Player, Integer>();
	public static HashMap<Player, Integer> guiPage = new LinkedHashMap<Player, Integer>();
	public static HashMap<Player, Integer> guiShowAmount = new LinkedHashMap<Player, Integer>();
	
	public static void open(Player player, int value, int page) {
		guiValue.put(player, value);
		guiPage.put(player, page);
		guiShowAmount.put(player, 0);
		Inventory gui = Bukkit.createInventory(player, 54, titleTag+GetGuiYaml.guiSearchTeamTitle);
		gui.setItem(48, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.previousPage));
		gui.setItem(50, GuiUtil.itemBuild(Material.STONE_BUTTON, GetGuiYaml.nextPage));
		gui.setItem(49, GuiUtil.itemBuild(Material.MAGMA_CREAM, GetGuiYaml.close));
		
		GuiUtil.addEmpty(gui);
		
		if (!TeamManager.teamsMap.isEmpty()) {
			// The later rows pass guiValue.get(player) instead of value, so each row continues
			// from what the previous call left in the map. A second row is added only above 5
			// teams and a third only above 10.
			GuiUtil.setItemTeamsLoc(player, gui, guiValue, guiShowAmount, value, 11);
			if (TeamManager.teamsMap.size() > 5) {
				GuiUtil.setItemTeamsLoc(player, gui, guiValue, guiShowAmount, guiValue.get(player), 20);
			}
			if (TeamManager.teamsMap.size() > 10) {
				GuiUtil.setItemTeamsLoc(player, gui, guiValue, guiShowAmount, guiValue.get(player), 29);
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
			
			ev.setCancelled(true);
			
			if (slot == 49) {
				player.closeInventory();
				return;
			}
			
			int startValue = guiValue.get(player);
			int page = guiPage.get(player);
			int showAmount = guiShowAmount.get(player);
			
			// Handled before the team check, so a player can always step back; on page 1 this
			// leaves the list through GuiUtil.openGui.
			if (slot == 48) {
				if (page == 1) {
					GuiUtil.openGui(player);
				} else {
					open(player, startValue - showAmount - 15, page - 1);
				}
				return;
			}
			
			if (TeamManager.hasTeam(player)) {
				player.closeInventory();
				return;
			}
				
			List<TeamInfo> teamInfoList = new ArrayList<TeamInfo>(TeamManager.teamsMap.values());
			
			if (slot == 50) {
				// Fifteen entries fit on a page, so page 1 advances only when there are 16 or more
				// teams; with exactly 15 the button does nothing.
				if (teamInfoList.size() > 15 * page) {
					open(player, startValue, page + 1);
				}
				return;
			}
			
			// Empty slots and barrier items are ignored; GuiUtil.getClickItemInt maps the slot and
			// page to a position in a list rebuilt from teamsMap.values() on every click.
			if (ev.getCurrentItem() != null && !ev.getCurrentItem().getType().equals(Material.BARRIER)) {
				if (GuiUtil.isClickSlot(slot)) {
					int index = GuiUtil.getClickItemInt(slot, page);
					TeamInfo teamInfo = teamInfoList.get(index);
					String teamName = teamInfo.getTeamName();

					// A repeated request to the same team only sends the already-asked message.
					if (TeamManager.existsJoinList(player, teamName)) {
					    MsgUtil.send(player, GetLangYaml.ALREADY_ASK_JOIN_TEAM);
						return;
					}
					TeamManager.askJoinTeam(player, teamName);
					MsgUtil.send(player, GetLangYaml.SUCCESSFULLY_ASK_JOIN_TEAM, "@team_name", teamName);
					
				}
			}
		}
	}
}

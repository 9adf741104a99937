/*
 * Builds the 54-slot menu for a player without a team and handles its clicks. open places a close
 * button and four action items, then shows the inventory. clickGuide recognises the view by its
 * title prefix and cancels every click. It then closes the menu, opens GuiSearchTeam or
 * GuiTeamInventTeam at value 0 and page 1, or records a pending create or join entry in GuiUtil's
 * shared maps.
 */
package cn.evvator.iTeamPro.gui.vanilla.noTeam;

import cn.evvator.iTeamPro.fileYaml.gui.GetGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.GuiUtil;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import me.randomHashTags.UMaterial.UMaterial;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class GuiNoTeam implements Listener {
	/**
	 * Put in front of the configured title so clickGuide can tell this view from the other menus,
	 * whose prefixes differ only in the last character.
	 */
	private static String titleTag = "§d§e§6§9§d§5§3§b§3";
	
	public static void open(Player player){
		    
	        Inventory gui = Bukkit.createInventory(player,54, titleTag+GetGuiYaml.guiNoTeamTitle);
	        
	        gui.setItem(49, GuiUtil.itemBuild(Material.MAGMA_CREAM, GetGuiYaml.close));
	        gui.setItem(11, GuiUtil.itemBuild(UMaterial.valueOf("CLOCK").getMaterial(), GetGuiYaml.createTeam));
	        gui.setItem(12, GuiUtil.itemBuild(UMaterial.valueOf("NAME_TAG").getMaterial(), GetGuiYaml.joinTeam));
	        gui.setItem(13, GuiUtil.itemBuild(UMaterial.valueOf("COMPASS").getMaterial(), GetGuiYaml.searchTeam));
	        gui.setItem(14, GuiUtil.itemBuild(UMaterial.valueOf("BOOK").getMaterial(), GetGuiYaml.lookInventTeam));


            player.openInventory(gui);

	}
	@EventHandler
	void clickGuide(InventoryClickEvent ev) {
		InventoryView gui = ev.getView();
		if(gui.getTitle().startsWith(titleTag)) {
		// Raw slots 0 to 53 belong to this menu; clicks in the player's own inventory below it
		// have higher raw slots and match no button.
		int slot = ev.getRawSlot();
		Player player = (Player) ev.getWhoClicked();
		
			ev.setCancelled(true);
			if (slot == 49) {
				player.closeInventory();
				return;
			}
			// Checked after the close button, so a player who has gained a team can still close
			// the menu, while any other click only closes it.
			if (TeamManager.hasTeam(player)) {
				player.closeInventory();
				return;
			}
			if (slot == 11)  { 

				if (TeamManager.hasTeam(player)) {
					return;
				}
				// Stores 30 for the player and marks the expected typed input as "create", then
				// prompts and closes so the player can type.
				GuiUtil.coolDownMap.put(player,30);

				GuiUtil.enterType.put(player, "create");
				MsgUtil.send(player, GetLangYaml.PLEASE_ENTER_TEXT);
				player.closeInventory();
				return;
			}
			if (slot == 12)  { 

				if (TeamManager.hasTeam(player)) {
					return;
				}
				GuiUtil.coolDownMap.put(player,30);

				GuiUtil.enterType.put(player, "join");
				MsgUtil.send(player, GetLangYaml.PLEASE_ENTER_TEXT);
				player.closeInventory();
				return;
			}

			if(slot==13){
				GuiSearchTeam.open(player,0,1);
				return;
			}


			if(slot==14){
				GuiTeamInventTeam.open(player,0,1);
				return;
			}

		
		}
	}
	
}

/*
 * Runs a team into a DungeonsXL dungeon after checking the entry conditions set for that dungeon.
 * play first resolves the dungeon, then calls meetCondition, which walks the dungeon's list in
 * TeamManager.teamJoinDxlConditionMap and, once every condition has passed, takes the give_ items
 * from the leader. Only then does play build a DGroup from the leader and members, and
 * instantiate a game world.
 * It then creates the DGame and adds online members as game players. Failed checks are reported to
 * players as language messages.
 */
package cn.evvator.iTeamPro.dxl;

import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.manager.TeamInfo;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import de.erethon.dungeonsxl.DungeonsXL;
import de.erethon.dungeonsxl.api.dungeon.Dungeon;
import de.erethon.dungeonsxl.api.world.GameWorld;
import de.erethon.dungeonsxl.dungeon.DGame;
import de.erethon.dungeonsxl.player.DGamePlayer;
import de.erethon.dungeonsxl.player.DGroup;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DxlManager {

    /**
     * The dungeon name must be both a registered dungeon and a key in the condition map; the
     * registry is looked up first, so an unknown dungeon is reported before any item is taken.
     */
    public static void play(TeamInfo teamInfo, String dxl) {
        DungeonsXL dungeonsXL = DungeonsXL.getInstance();

        Dungeon dungeon = dungeonsXL.getDungeonRegistry().get(dxl);

        Player leader = teamInfo.getLeader();

        if (dungeon == null) {
            MsgUtil.send(leader, GetLangYaml.DUNGEON_NOT_EXIST);
            return;
        }

        if (meetCondition(teamInfo, dxl)) {
            // The group name joins the prefix, dungeon name and team name with no separators, e.g.
            // dungeon Cave and team Red give iTeamDxlCaveRed.
            DGroup group = new DGroup(dungeonsXL, "iTeamDxl" + dxl + teamInfo.getTeamName(), leader, teamInfo.getMembers(), dungeon);

            GameWorld gameWorld = dungeon.getMap().instantiateGameWorld(false);

            new DGame(dungeonsXL, group, gameWorld);

            // Only members online at this point become DGamePlayers in the group's game world.
            for (Player groupPlayer : group.getMembers().getOnlinePlayers()) {
                new DGamePlayer(dungeonsXL, groupPlayer, group.getGameWorld());
            }


        }
    }

    /**
     * Returns true only if every condition for the dungeon passes; the first failing one sends its
     * message and stops the check. A dungeon with no entry in the map is reported as not existing.
     */
    public static boolean meetCondition(TeamInfo teamInfo, String dxl) {
        Player leader = teamInfo.getLeader();
        if (TeamManager.teamJoinDxlConditionMap.get(dxl) == null) {
            MsgUtil.send(leader, GetLangYaml.DUNGEON_NOT_EXIST);
            return false;
        }
        List<String> conditionList = TeamManager.teamJoinDxlConditionMap.get(dxl);
        for (String condition : conditionList) {
            // condition format: type:value[:amount]
            String[] scriptList = condition.split(":");
            String scriptString = scriptList[1];

            // Types are matched by prefix, not by exact equality, and each entry is tested against
            // every type in turn.
            if (condition.startsWith("leader_level")) {
                int scriptInt = Integer.parseInt(scriptString);
                if (leader.getLevel() < scriptInt) {
                    // Failure messages go to every team member, not only the leader.
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.LEADER_LEVEL_NOT_ENOUGH);
                    return false;
                }
            }

            if (condition.startsWith("member_level")) {
                int scriptInt = Integer.parseInt(scriptString);
                for (Player member : teamInfo.getMembers()) {
                    if (member.getLevel() < scriptInt) {
                        MsgUtil.send(teamInfo.getMembers(), GetLangYaml.MEMBER_LEVEL_NOT_ENOUGH);
                        return false;
                    }
                }
            }

            // Levels are summed over all members: levels 10 and 15 give 25, which fails
            // all_level:30.
            if (condition.startsWith("all_level")) {
                int scriptInt = Integer.parseInt(scriptString);
                int all = 0;
                for (Player member : teamInfo.getMembers()) {
                    all = all + member.getLevel();
                }
                if (all < scriptInt) {
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.ALL_LEVEL_NOT_ENOUGH);
                    return false;
                }
            }

            // give_ entries are only tested here, like check_ entries; their items are taken after
            // every condition has passed.
            if (condition.startsWith("give_item_name")) {
                int itemNeed = Integer.parseInt(scriptList[2]);
                if (!hasItemName(leader, scriptString, itemNeed,false)) {
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.LEADER_ITEM_NOT_ENOUGH);
                    return false;
                }
            }

            if (condition.startsWith("give_item_lore")) {
                int itemNeed = Integer.parseInt(scriptList[2]);
                if (!hasItemLore(leader, scriptString, itemNeed,false)) {
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.LEADER_ITEM_NOT_ENOUGH);
                    return false;
                }
            }

            if (condition.startsWith("check_item_name")) {
                int itemNeed = Integer.parseInt(scriptList[2]);
                if (!hasItemName(leader, scriptString, itemNeed,false)) {
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.LEADER_ITEM_NOT_ENOUGH);
                    return false;
                }
            }

            if (condition.startsWith("check_item_lore")) {
                int itemNeed = Integer.parseInt(scriptList[2]);
                if (!hasItemLore(leader, scriptString, itemNeed,false)) {
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.LEADER_ITEM_NOT_ENOUGH);
                    return false;
                }
            }

            if (condition.startsWith("member_amount")) {
                int scriptInt = Integer.parseInt(scriptString);
                if (teamInfo.getNowMember() < scriptInt) {
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.TEAM_AMOUNT_NOT_ENOUGH);
                    return false;
                }
            }

            // A member_amount_fix entry also starts with member_amount, so it is first checked as
            // a minimum above and then as an exact count here.
            if (condition.startsWith("member_amount_fix")) {
                int scriptInt = Integer.parseInt(scriptString);
                if (teamInfo.getNowMember() != scriptInt) {
                    MsgUtil.send(teamInfo.getMembers(), GetLangYaml.TEAM_AMOUNT_NOT_ENOUGH);
                    return false;
                }
            }

        }
        for (String condition : conditionList) {
            String[] scriptList = condition.split(":");
            if (condition.startsWith("give_item_name")) {
                hasItemName(leader, scriptList[1], Integer.parseInt(scriptList[2]), true);
            }
            if (condition.startsWith("give_item_lore")) {
                hasItemLore(leader, scriptList[1], Integer.parseInt(scriptList[2]), true);
            }
        }
        return true;
    }

    /**
     * Looks for one stack whose display name equals item exactly and which holds at least amount
     * items. Stacks are not added together, so two stacks of 2 fail a need of 3.
     */
    private static boolean hasItemName(Player player, String item, int amount, boolean give) {
        for (ItemStack itemStack : player.getInventory().getContents()) {
            if (itemStack == null) continue;
            int itemAmount = itemStack.getAmount();
            if (itemStack.hasItemMeta() && itemStack.getItemMeta().getDisplayName().equals(item) && itemAmount >= amount) {
                if (give) {
                    // The amount required is removed, e.g. a need of 3 met by a stack of 5 leaves 2.
                    itemStack.setAmount(itemAmount - amount);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as hasItemName, but a stack matches when its lore list contains item as a whole
     * line.
     */
    private static boolean hasItemLore(Player player, String item, int amount, boolean give) {
        for (ItemStack itemStack : player.getInventory().getContents()) {
            if (itemStack == null) continue;
            int itemAmount = itemStack.getAmount();
            if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore() && itemStack.getItemMeta().getLore().contains(item) && itemAmount >= amount) {
                if (give) {
                    itemStack.setAmount(itemAmount - amount);
                }
                return true;
            }
        }
        return false;
    }
}

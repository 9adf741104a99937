/*
 * Routes players to the team menu that fits their state, builds the menu items, and handles
 * one-shot chat input after a menu asks for it. A caller puts a mode ("create", "invent" or
 * "join") into enterType and a countdown into coolDownMap. The async timer counts that countdown
 * down once per second and then clears both entries, so the mode expires. playerEnterChat uses the
 * next chat line as the answer and then clears the mode. The slot helpers share one layout of
 * three rows of five slots, 11–15, 20–24 and 29–33, so list indexes and clicked slots map to each
 * other.
 */
package cn.evvator.iTeamPro.gui.vanilla;

import cn.evvator.iTeamPro.ITeamPro;
import cn.evvator.iTeamPro.fileYaml.gui.GetGuiYaml;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.leader.GuiTeamLeader;
import cn.evvator.iTeamPro.gui.vanilla.hasTeam.member.GuiTeamMember;
import cn.evvator.iTeamPro.gui.vanilla.noTeam.GuiNoTeam;
import cn.evvator.iTeamPro.manager.TeamInfo;
import cn.evvator.iTeamPro.manager.TeamManager;
import cn.evvator.iTeamPro.utils.MsgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class GuiUtil implements Listener {

    /**
     * Keyed by Player object, so an entry lives until it is removed explicitly.
     */
    public static HashMap<Player, Inventory> previousPageGui = new LinkedHashMap<>();
    /**
     * Seconds left before a pending chat input mode lapses; the timer decrements it and clears it
     * together with enterType. Both maps are written by the async timer and chat threads too.
     */
    public static Map<Player, Integer> coolDownMap = new ConcurrentHashMap<>();
    /**
     * Pending chat input mode for a player; only "create", "invent" and "join" have handling, any
     * other value is just consumed.
     */
    public static Map<Player, String> enterType = new ConcurrentHashMap<>();

    /**
     * Leader menu, member menu or no-team menu, chosen in that order of checks.
     */
    public static void openGui(Player player){
        if (TeamManager.hasTeam(player)){
            if (TeamManager.isLeader(player)){
                GuiTeamLeader.open(player);
            }else {
                GuiTeamMember.open(player);
            }
        }else {
            GuiNoTeam.open(player);
        }
    }

    /**
     * Old-material servers get LEATHER_HELMET because PLAYER_HEAD does not exist as a material
     * there.
     */
    public static Material headMaterial(){
        if (ITeamPro.getInfo().isOldMaterialVersion()){
            return Material.LEATHER_HELMET;
        }else {
            return Material.PLAYER_HEAD;
        }
    }

    public static void runCoolDownTask(){
        // Runs off the main thread every 20 ticks after a 1-tick delay; a count of 3 is
        // decremented on three runs and removed on the fourth, about four seconds later.
        new BukkitRunnable() {
            @Override
            public void run() {
                // 遍历副本, 因为循环中会移除元素
                for (Player player : new ArrayList<>(coolDownMap.keySet())){
                    // The chat handler may have cleared the entry since the copy was taken.
                    Integer value = coolDownMap.get(player);
                    if (value == null){
                        continue;
                    }
                    // An entry is only removed one run after it reaches 0, so a count of 0 still
                    // survives one tick of the timer.
                    if (value > 0){
                        coolDownMap.put(player, value - 1);
                    }else {
                        removeMap(player);
                    }
                }
            }
        }.runTaskTimerAsynchronously(ITeamPro.getMain(), 1, 20);
    }

    /**
     * Removing both maps together ends the chat input mode and its countdown at once.
     */
    public static void removeMap(Player player){
        coolDownMap.remove(player);
        enterType.remove(player);
    }

    /**
     * Reacts only to players with a pending mode, and every path ends by clearing that mode, so
     * each prompt accepts exactly one chat line.
     */
    @EventHandler
    void playerEnterChat(AsyncPlayerChatEvent ev){
        Player player = ev.getPlayer();
        if (enterType.get(player) == null){
            return;
        }
        String enterTypeString = enterType.get(player);
        // Cancelled so the typed answer is not broadcast as normal chat.
        ev.setCancelled(true);
        String msg = ev.getMessage();
        switch (enterTypeString){
            case "create":{
                if (TeamManager.hasTeam(player)){
                    MsgUtil.send(player, GetLangYaml.OWN_HAS_TEAM);
                }else {
                    // The whole message is taken as the team name, and it must pass the blacklist
                    // and length check, then the name-clash check, before the team is created.
                    if (TeamManager.hasTeamNameBlackString(msg) || TeamManager.exceedLength(msg)){
                        MsgUtil.send(player, GetLangYaml.STRING_ERROR);
                    }else {
                        if (TeamManager.existsTeamName(msg)){
                            MsgUtil.send(player, GetLangYaml.EXIST_TEAM);
                        }else {
                            TeamManager.createTeam(player, msg);
                        }
                    }
                }
                break;
            }
            // The message is read as an online player's exact name to invite into the sender's
            // team.
            case "invent":{
                Player target = Bukkit.getPlayer(msg);
                if (target != null){
                    if (!target.equals(player)){
                        if (TeamManager.hasTeam(target)){
                            MsgUtil.send(player, GetLangYaml.PLAYER_HAS_TEAM);
                        }else {
                            // Assumes the sender still has a team; the invite is filed under the
                            // sender's team name.
                            TeamInfo teamInfo = TeamManager.getTeam(player);
                            String teamName = teamInfo.getTeamName();
                            if (teamInfo.containsInviteList(target)){
                                MsgUtil.send(player, GetLangYaml.ALREADY_INVENT);
                            }else {
                                TeamManager.askInventTeam(target, teamName);
                                MsgUtil.send(player, GetLangYaml.SUCCESSFULLY_SEND_INVENT,
                                        "@team_to", msg);
                                MsgUtil.send(target, GetLangYaml.OTHER_INVENT_YOU_JOIN_TEAM,
                                        "@team_from", player.getName(),
                                        "@team_name", teamName);
                            }
                        }
                    }else {
                        MsgUtil.send(player, GetLangYaml.CAN_NOT_OWN);
                    }
                }else {
                    MsgUtil.send(player, GetLangYaml.PLAYER_NOT_ONLINE);
                }
                break;
            }
            // The message is the name of an existing team to ask to join; a repeat request is
            // reported rather than sent again.
            case "join":{
                if (!TeamManager.hasTeam(player)){
                    if (TeamManager.existsTeamName(msg)){
                        if (TeamManager.existsJoinList(player, msg)){
                            MsgUtil.send(player, GetLangYaml.ALREADY_ASK_JOIN_TEAM);
                        }else {
                            TeamManager.askJoinTeam(player, msg);
                            MsgUtil.send(player, GetLangYaml.SUCCESSFULLY_ASK_JOIN_TEAM,
                                    "@team_name", msg);
                        }
                    }else {
                        MsgUtil.send(player, GetLangYaml.NOT_EXIST_TEAM);
                    }
                }else {
                    MsgUtil.send(player, GetLangYaml.OWN_HAS_TEAM);
                }
            }
        }
        // Runs after any mode, including unknown ones, so a failed answer does not keep the prompt
        // open.
        removeMap(player);
    }

    /**
     * HIDE_ATTRIBUTES keeps the tooltip to just the name for materials such as helmets.
     */
    public static ItemStack itemBuild(Material material, String name){
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public static ItemStack itemBuild(Material material, String name, List<String> lore){
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemMeta.setLore(lore);
        itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * Fills the 15 list slots with barrier placeholders; the setters below overwrite the slots
     * that get real entries, and click handlers skip barriers.
     */
    public static void addEmpty(Inventory inv){
        for (int i = 11; i < 16; i++){
            inv.setItem(i, itemBuild(Material.BARRIER, GetGuiYaml.empty));
        }
        for (int i = 20; i < 25; i++){
            inv.setItem(i, itemBuild(Material.BARRIER, GetGuiYaml.empty));
        }
        for (int i = 29; i < 34; i++){
            inv.setItem(i, itemBuild(Material.BARRIER, GetGuiYaml.empty));
        }
    }

    /**
     * Shows up to five teams starting at list index value, placed left to right from startLoc.
     */
    public static void setItemTeamsLoc(Player player, Inventory gui, HashMap<Player, Integer> guiValue, HashMap<Player, Integer> guiShowAmount, int value, int startLoc){
        int addLoc = 0;
        // The team order is whatever teamsMap.values() yields, so page indexes are only stable
        // while the map is unchanged.
        List<TeamInfo> list = new ArrayList<>(TeamManager.teamsMap.values());
        for (int i = value; i < value + 5; i++){
            addLoc = getAddLoc(player, gui, guiValue, guiShowAmount, startLoc, addLoc, i, list,
                    GetGuiYaml.teamSearchName, GetGuiYaml.teamSearchLore);
        }
    }

    /**
     * Places entry i in the next free column and returns the updated column offset, so callers
     * thread addLoc through successive calls.
     */
    private static int getAddLoc(Player player, Inventory gui, HashMap<Player, Integer> guiValue, HashMap<Player, Integer> guiShowAmount, int startLoc, int addLoc, int i, List<TeamInfo> list, String itemName, List<String> itemLore) {
        if (!list.isEmpty()){
            // Indexes past the end add nothing and leave addLoc unchanged; with 7 teams and value
            // 5, only i=5 and i=6 are placed.
            if (list.size() > i){
                List<String> newLore = new ArrayList<>();
                TeamInfo teamInfo = list.get(i);
                for (String text : itemLore){
                    // Fills the team name, leader name, current member count and maximum member
                    // count into each lore line.
                    newLore.add(text
                            .replace("@team_name", teamInfo.getTeamName())
                            .replaceAll("@team_leader", teamInfo.getLeader().getName())
                            .replaceAll("@team_nowMember", String.valueOf(teamInfo.getNowMember()))
                            .replaceAll("@team_maxMenmber", String.valueOf(TeamManager.maxMember)));
                }
                gui.setItem(startLoc + addLoc, GuiUtil.itemBuild(GuiUtil.headMaterial(), itemName, newLore));
                // Both counters must already hold an entry for the player, which the menu's open
                // method puts in first; otherwise unboxing the null fails.
                guiValue.put(player, guiValue.get(player) + 1);//给guiValue加1
                guiShowAmount.put(player, guiShowAmount.get(player) + 1);//给guiShowAmount加1
                addLoc++;
            }
        }
        return addLoc;
    }

    /**
     * Same five-slot row as setItemTeamsLoc, but lists the teams that invited this player.
     */
    public static void setItemInventTeamsLoc(Player player, Inventory gui, HashMap<Player, Integer> guiValue, HashMap<Player, Integer> guiShowAmount, int value, int startLoc){
        int addLoc = 0;
        List<TeamInfo> list = TeamManager.inventTeamMap.get(player);
        for (int i = value; i < value + 5; i++){
            addLoc = getAddLoc(player, gui, guiValue, guiShowAmount, startLoc, addLoc, i, list,
                    GetGuiYaml.teamBeInventName, GetGuiYaml.teamBeInventLore);
        }
    }

    /**
     * Draws up to five members or join requesters from index value; type "members" draws kick-able
     * heads and "askJoin" draws request heads.
     */
    public static void setItemMembersLoc(Player player, Inventory gui, HashMap<Player, Integer> guiValue, HashMap<Player, Integer> guiShowAmount, List<Player> members, int value, int startLoc, String type){
        int addLoc = 0;
        // A player who has left their team gets an unchanged row.
        if (!TeamManager.hasTeam(player)){
            return;
        }
        for (int i = value; i < value + 5; i++){
            if (!members.isEmpty()) {
                if (members.size() > i){
                    // The head is re-resolved by name, and that lookup is used for the leader
                    // check.
                    String memberName = members.get(i).getName();
                    List<String> newMemberLore = new ArrayList<>();
                    Player member = Bukkit.getPlayer(memberName);
                    if (type.equals("members")){
                        for (String text : GetGuiYaml.teamKickLore){
                            newMemberLore.add(text.replaceAll("@team_member", memberName));
                        }
                        // Only a leader sees kick buttons, and the leader's own head is drawn as a
                        // plain named item so it cannot be kicked.
                        if (TeamManager.isLeader(player)) {
                            if (TeamManager.isLeader(member)) {
                                //leader自己的头颅Item
                                gui.setItem(startLoc + addLoc, GuiUtil.itemBuild(GuiUtil.headMaterial(), GetGuiYaml.teamMember.replaceAll("@team_member", memberName)));
                            }else {
                                //可以点击的头颅Item, 可以踢人
                                gui.setItem(startLoc + addLoc, GuiUtil.itemBuild(GuiUtil.headMaterial(), GetGuiYaml.teamKickName, newMemberLore));
                            }
                        }else {
                            //不是leader的头颅Item, 不可以点击的
                            gui.setItem(startLoc + addLoc, GuiUtil.itemBuild(GuiUtil.headMaterial(), GetGuiYaml.teamMember.replaceAll("@team_member", memberName)));
                        }
                    }else if (type.equals("askJoin")){
                        for (String text : GetGuiYaml.teamAskJoinPlayerLore){
                            newMemberLore.add(text.replaceAll("@team_askPlayer", memberName));
                        }
                        gui.setItem(startLoc + addLoc, GuiUtil.itemBuild(GuiUtil.headMaterial(), GetGuiYaml.teamAskJoinPlayerName, newMemberLore));
                    }
                    // Counted for any type, even one that places no item.
                    guiValue.put(player, guiValue.get(player) + 1);//给guiValue加1
                    guiShowAmount.put(player, guiShowAmount.get(player) + 1);//给guiShowAmount加1
                    addLoc++;
                }
            }
        }
    }

    /**
     * Turns a list slot into a list index, 15 per page: slot 11 on page 1 gives 0, slot 29 on page
     * 1 gives 10, and slot 20 on page 2 gives 5 + 15 = 20.
     */
    public static int getClickItemInt(int slot, int page){
        int newPage = (page - 1);
        if (10 < slot && slot < 16){//第一行
            return slot - 11 + 15 * newPage;//0 ... 4
        }else if (19 < slot && slot < 25){//第二行
            return slot - 15 + 15 * newPage;//5 ... 9
        }else if (28 < slot && slot < 34){//第三行
            return slot - 19 + 15 * newPage;//10 ... 14
        }
        // Slots outside the three rows also map to 0; callers check isClickSlot first.
        return 0;
    }

    /**
     * Accepts exactly the 15 slots that addEmpty fills.
     */
    public static boolean isClickSlot(int slot){
        if (10 < slot && slot < 16){//第一行
            return true;
        }else if (19 < slot && slot < 25){//第二行
            return true;
        }else if (28 < slot && slot < 34){//第三行
            return true;
        }
        return false;
    }

}

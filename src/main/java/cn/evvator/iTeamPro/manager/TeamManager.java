/*
 * Keeps every team in static maps: team name to TeamInfo, player to their team, and invited player
 * to the teams inviting them. It also holds the limits read from config.yml by yamlLoad. The check
 * methods read these maps, and the action methods guard with them before changing a TeamInfo,
 * returning silently when a guard fails. The player map is changed only through TeamInfo.
 */
package cn.evvator.iTeamPro.manager;

import cn.evvator.iTeamPro.ITeamPro;
import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.utils.MsgUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings({"all"})
public class TeamManager {

    //团队名称是唯一的!
    public static HashMap<String, TeamInfo> teamsMap = new LinkedHashMap<>();
    static HashMap<Player, TeamInfo> playerTeamMap = new LinkedHashMap<>();
    //被邀请的玩家和邀请他的团队
    public static HashMap<Player, List<TeamInfo>> inventTeamMap = new LinkedHashMap<>();

    /**
     * 以下是从配置文件中获取的信息!
     */
    //最大人数
    public static int maxMember;
    //最大团队名称长度
    public static int teamNameMax;
    //团队名称的非法字符
    private static List<String> teamNameBlackString = new ArrayList<>();
    //禁用的世界列表
    private static List<String> disableWorld = new ArrayList<>();

    // Maps each key under the dxl config section to that key's condition string list.
    public static HashMap<String, List<String>> teamJoinDxlConditionMap = new LinkedHashMap<>();

    // Must run after reloadConfig. The config must have a dxl section, or getConfigurationSection
    // returns null and the loop throws.
    public static void yamlLoad(){
        FileConfiguration config = ITeamPro.getMain().getConfig();
        maxMember = config.getInt("team.maxMember");
        teamNameMax = config.getInt("team.name.max");
        teamNameBlackString = config.getStringList("team.name.blackString");
        disableWorld = config.getStringList("team.disableWorld");
        for(String dxl:config.getConfigurationSection("dxl").getKeys(false)){
            teamJoinDxlConditionMap.put(dxl,config.getStringList("dxl."+dxl +".condition"));
        }
    }


    /**
     * 以下是检查!
     */

    //检查是否是团队队长
    public static boolean isLeader(Player player) {
        // Call only after hasTeam is true, because getTeam returns null for a player with no team.
        return getTeam(player).getLeader().equals(player);
    }

    //检查当前世界是否禁止使用本插件
    public static boolean inDisableWorld(Player player) {
        for (String worldName : disableWorld) {
            // Exact, case-sensitive match of the player's current world name against
            // team.disableWorld.
            if (player.getLocation().getWorld().getName().equals(worldName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasTeamNameBlackString(String teamName){
        for(String string:teamNameBlackString){
            // Substring match: with blackString ["&"], the name "a&b" is rejected.
            if(teamName.contains(string)){
                return true;
            }
        }
        return false;
    }

    public static boolean exceedLength(String teamName){
        // Counts UTF-16 chars: with team.name.max 8, a 9-character name exceeds it.
        return teamName.length() > teamNameMax;
    }

    //检查是否存在指定队名
    public static boolean existsTeamName(String teamName) {
        return teamsMap.get(teamName) != null;
    }

    //检查玩家是否已有团队
    public static boolean hasTeam(Player player) {
        return playerTeamMap.containsKey(player);
    }

    //传一个队员即可获得TeamInfo类,但请检查后再调用它!
    public static TeamInfo getTeam(Player player) {
        return playerTeamMap.get(player);
    }


    /**
     * 以下是各种操作!
     */

    //创建一个团队
    public static void createTeam(Player player, String teamName) {
        // Both guards return without any message to the player.
        if (hasTeam(player)) return;
        if (existsTeamName(teamName)) return;

        //初始化TeamInfo对象
        TeamInfo teamInfo = new TeamInfo(player, teamName);
        // The TeamInfo constructor has already put the leader in playerTeamMap, so only the name
        // map is filled here.
        teamsMap.put(teamName, teamInfo);

        MsgUtil.send(player, GetLangYaml.SUCCESSFULLY_CREATE_TEAM, "@team_name", teamName);
    }

    //申请加入一个团队
    public static void askJoinTeam(Player player, String teamName) {
        if (hasTeam(player)) return;
        if (!existsTeamName(teamName)) return;

        TeamInfo teamInfo = teamsMap.get(teamName);

        // Stops a player from being queued twice in the same team's join list.
        if (teamInfo.containsJoinList(player)) return;
        teamInfo.addJoinList(player);
    }

    public static void askInventTeam(Player player,String teamName){
        if(hasTeam(player))return;
        if(!existsTeamName(teamName))return;

        TeamInfo teamInfo = teamsMap.get(teamName);

        if(teamInfo.containsInviteList(player))return;
        teamInfo.addInviteList(player);


        // The first invite is stored as an immutable singleton. Later invites copy it into an
        // ArrayList before adding, so an invite from A and then one from B gives [A], then [A, B].
        if(inventTeamMap.get(player) ==null){
            inventTeamMap.put(player,Collections.singletonList(teamInfo));
        }else{
            List<TeamInfo> teamInfoList= new ArrayList<>(inventTeamMap.get(player));
            teamInfoList.add(teamInfo);
            inventTeamMap.put(player,teamInfoList);
        }

    }

    //检查玩家是否在该团队的申请列表中
    public static boolean existsJoinList(Player player,String teamName){
        if(existsTeamName(teamName)){
            TeamInfo teamInfo = teamsMap.get(teamName);
            return teamInfo.containsJoinList(player);
        }
        return false;
    }


    //为某个团队添加一个指定玩家
    public static void addMember(Player player, String teamName){
        if (hasTeam(player)) return;
        if (!existsTeamName(teamName)) return;

        TeamInfo teamInfo = teamsMap.get(teamName);

        if(teamInfo.containsMembers(player))return;
        teamInfo.addMembers(player);
        //从列表中移除不存在的玩家不会报错
        teamInfo.delJoinList(player);
        delInventList(player, teamName);

        List<String> newMsg= new ArrayList<>();
        for(String text: GetLangYaml.NEW_MEMBER_JOIN_TEAM){
            // The count is read after addMembers, so joining a 2-member team shows 3.
            newMsg.add(text.replaceAll("@team_member",player.getName()).replaceAll("@team_nowMember", String.valueOf(teamInfo.getNowMember())).replaceAll("@team_maxMenmber",String.valueOf(maxMember)));
        }

        for (Player member : teamInfo.getMembers()) {
            // The new member is left out of this broadcast.
            if (!player.equals(member)) {
                MsgUtil.send(member,newMsg);
            }
        }

    }

    public static void kickMember(Player player,String teamName){
        if(!hasTeam(player))return;
        if(!existsTeamName(teamName))return;

        TeamInfo teamInfo = teamsMap.get(teamName);
        if(!teamInfo.containsMembers(player))return;

        // Both the members list and the player map lose the player. Nothing here checks who asked
        // for the kick or whether the player is the leader.
        teamInfo.delMembers(player);

    }

    public static void delJoinList(Player player,String teamName){
       if(!existsTeamName(teamName))return;

       TeamInfo teamInfo= teamsMap.get(teamName);

        // Returns quietly when the player is not in the join list.
        if(!teamInfo.containsJoinList(player))return;

        teamInfo.delJoinList(player);
    }

    public static void delInventList(Player player,String teamName){
        if(!existsTeamName(teamName))return;

        TeamInfo teamInfo= teamsMap.get(teamName);

        if(!teamInfo.containsInviteList(player))return;

        teamInfo.delInviteList(player);

        // The stored list may be an immutable singleton, so it is copied before removal. Removing
        // the last team leaves an empty list in the map rather than deleting the entry.
        if(inventTeamMap.get(player) !=null) {
            if (inventTeamMap.get(player).contains(teamInfo)) {
                List<TeamInfo> list=new ArrayList<>(inventTeamMap.get(player));
                list.remove(teamInfo);
                inventTeamMap.put(player, list);
            }
        }
    }

}

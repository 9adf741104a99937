/*
 * Holds one team's state: its leader, its members, pending join requests and pending invites. The
 * constructor, addMembers and delMembers keep TeamManager's player-to-team map in step with the
 * members list, while the join and invite lists live only here. removeTeam messages every member,
 * withdraws the team's invites, clears all three lists and drops the team from TeamManager's name
 * map.
 */
package cn.evvator.iTeamPro.manager;

import cn.evvator.iTeamPro.fileYaml.lang.GetLangYaml;
import cn.evvator.iTeamPro.utils.MsgUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

@SuppressWarnings({"all"})
public class TeamInfo {
    //队长
    private Player leader;

    //成员
    private List<Player> members = new ArrayList<>();

    private String teamName;

    private List<Player> joinPlayerList = new ArrayList<>();
    private List<Player> invitePlayerList = new ArrayList<>();

    // The leader counts as the first member, so a new team reports getNowMember 1, and the leader
    // is put in the player map here rather than by the caller.
    public TeamInfo(Player leader, String teamName) {
        this.leader = leader;
        this.teamName = teamName;
        this.members.add(leader);
        TeamManager.playerTeamMap.put(leader,this);
    }

    public Player getLeader() {
        return leader;
    }

    // Only swaps the field; it never adds the player to members or to the player map.
    public void setLeader(Player leader) {
        this.leader = leader;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    // Returns the live list, so changing it directly skips the player-map update that addMembers
    // and delMembers perform.
    public List<Player> getMembers() {
        return members;
    }

    public List<Player> getJoinPlayerList() {
        return joinPlayerList;
    }

    public List<Player> getInvitePlayerList() {
        return invitePlayerList;
    }

    public int getNowMember(){
        return members.size();
    }

    public void addMembers(Player newMember){
        this.members.add(newMember);
        TeamManager.playerTeamMap.put(newMember,this);
    }

    // No duplicate check here; TeamManager calls containsJoinList before adding.
    public void addJoinList(Player player){
        this.joinPlayerList.add(player);
    }

    public void addInviteList(Player player){
        this.invitePlayerList.add(player);
    }

    // Removes the player from both the list and the player map, whichever team the map entry
    // points to.
    public void delMembers(Player player){
       this.members.remove(player);
        TeamManager.playerTeamMap.remove(player);
    }

    public void delJoinList(Player player){
        this.joinPlayerList.remove(player);
    }

    public void delInviteList(Player player){
        this.invitePlayerList.remove(player);
    }

    public boolean containsMembers(Player player){
        return this.members.contains(player);
    }

    public boolean containsJoinList(Player player){
        return this.joinPlayerList.contains(player);
    }

    public boolean containsInviteList(Player player){
        return this.invitePlayerList.contains(player);
    }

    //团队解散
    public void removeTeam(){
        for (Player player : getMembers()) {
            MsgUtil.send(player, GetLangYaml.SUCCESSFULLY_REMOVE_TEAM ,"@team_name",teamName);

            //为所有成员删除数据,请谨慎修改
            TeamManager.playerTeamMap.remove(player);
        }

        //销毁缓存
        for (Player player : new ArrayList<>(getInvitePlayerList())) {
            TeamManager.delInventList(player, teamName);
        }
        getMembers().clear();
        getJoinPlayerList().clear();
        getInvitePlayerList().clear();

        //为TeamManager的成员删除
        TeamManager.teamsMap.remove(teamName);

        System.gc();
    }

}

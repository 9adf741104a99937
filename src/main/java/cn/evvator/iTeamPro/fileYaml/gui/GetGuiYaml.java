/*
 * Loads the text shown in the team menus from the GUI YAML configuration into public static fields
 * that other code reads directly. One call to get() copies every value out of
 * CreateGuiYaml.guiYaml and turns each & into the § color-code sign. The fields are null until
 * that first call and hold the last loaded values after it. The configuration must be loaded
 * before get() runs, and calling get() again re-reads every field from it.
 */
package cn.evvator.iTeamPro.fileYaml.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class GetGuiYaml {

    /**
     * Menu titles, each set on every get() call and null before the first one.
     */
    public static String guiNoTeamTitle;
    public static String guiSearchTeamTitle;
    public static String guiTeamLeaderTitle ;
    public static String guiTeamMemberTitle;
    public static String guiTeamMemberListTitle;
    public static String guiTeamJoinListTitle;
    public static String guiTeamInventList;
    
    /**
     * Shared item labels read from top-level keys with the same names as the fields.
     */
    public static String close;
    public static String empty;
    public static String previousPage;
    public static String nextPage;
    
    //NoTeam
    public static String createTeam;
    public static String searchTeam;
    
    //Leader
    public static String teamInfoName;
    /**
     * Lore fields are only ever assigned a new ArrayList built inside get(), and only after every
     * line of it is converted, so a reader never sees a partly filled list.
     */
    public static List<String> teamInfoLore;
    
    public static String teamMemberList;
    public static String teamLeave;
    public static String teamRemove;
    public static String teamAsk;
    
    public static String teamInvent;
    public static String joinTeam;
    
    
    public static String teamKickName;
    public static List<String> teamKickLore;
    
    //Member
    public static String teamMember;
    
    public static String lookInventTeam;

    public static String teamSearchName;
    public static List<String> teamSearchLore;
    
    public static String teamBeInventName;
    public static List<String> teamBeInventLore;
    
    public static String teamAskJoinPlayerName;
    public static List<String> teamAskJoinPlayerLore;
    
    
    /**
     * Every string goes through replaceAll("&", "§"). The pattern has no regex metacharacters, so
     * each & becomes §: for example "&aCreate" becomes "§aCreate". If a key yields null,
     * replaceAll throws NullPointerException and get() stops there. Fields assigned before that
     * point then hold the new values and the rest keep their earlier ones.
     */
    public static void get() {

        // CreateGuiYaml.guiYaml must already be assigned; if it is null, the first getString call
        // throws and no field changes.
        FileConfiguration guiYaml = CreateGuiYaml.guiYaml;
        
        guiNoTeamTitle =  guiYaml.getString("guiNoTeamTitle").replaceAll("&", "§"); 
        guiSearchTeamTitle =  guiYaml.getString("guiSearchTeamTitle").replaceAll("&", "§"); 
        guiTeamLeaderTitle =  guiYaml.getString("guiTeamLeaderTitle").replaceAll("&", "§");
        guiTeamMemberTitle =  guiYaml.getString("guiTeamMemberTitle").replaceAll("&", "§");
        guiTeamMemberListTitle =  guiYaml.getString("guiTeamMemberListTitle").replaceAll("&", "§");
        guiTeamJoinListTitle =  guiYaml.getString("guiTeamJoinListTitle").replaceAll("&", "§");
        guiTeamInventList =  guiYaml.getString("guiTeamInventList").replaceAll("&", "§");
        
        createTeam =  guiYaml.getString("createTeam").replaceAll("&", "§");
        joinTeam =  guiYaml.getString("joinTeam").replaceAll("&", "§");
        searchTeam =  guiYaml.getString("searchTeam").replaceAll("&", "§");
        lookInventTeam =  guiYaml.getString("lookInventTeam").replaceAll("&", "§");
         
        empty =  guiYaml.getString("empty").replaceAll("&", "§");
        close =  guiYaml.getString("close").replaceAll("&", "§");
        previousPage =  guiYaml.getString("previousPage").replaceAll("&", "§");
        nextPage =  guiYaml.getString("nextPage").replaceAll("&", "§");
     
        // The dot is the configuration path separator, so teamInfo.name reads the name entry
        // nested under the teamInfo section, and teamInfo.lore reads the lore entry beside it.
        teamInfoName =  guiYaml.getString("teamInfo.name").replaceAll("&", "§");
        List<String> newTeamInfoLore = new ArrayList<>();
        // getStringList gives an empty list for a missing key, so an absent lore becomes an empty
        // list rather than an error. Lines are converted in file order, which keeps the order the
        // lore is shown in.
        for (String text : guiYaml.getStringList("teamInfo.lore")) {
            newTeamInfoLore.add(text.replaceAll("&", "§"));
        }
        teamInfoLore = newTeamInfoLore;
        
        teamKickName =  guiYaml.getString("teamKick.name").replaceAll("&", "§");
        List<String> newTeamKickLore = new ArrayList<>();
        for (String text : guiYaml.getStringList("teamKick.lore")) {
            newTeamKickLore.add(text.replaceAll("&", "§"));
        }
        teamKickLore = newTeamKickLore;
        
        teamMember =  guiYaml.getString("teamMember").replaceAll("&", "§");
        
        teamMemberList =  guiYaml.getString("teamMemberList").replaceAll("&", "§");
        teamRemove =  guiYaml.getString("teamRemove").replaceAll("&", "§");
        teamLeave =  guiYaml.getString("teamLeave").replaceAll("&", "§");
        teamAsk =  guiYaml.getString("teamAsk").replaceAll("&", "§");
        
        teamInvent =  guiYaml.getString("teamInvent").replaceAll("&", "§");
        
        teamSearchName =  guiYaml.getString("teamSearch.name").replaceAll("&", "§");
        List<String> newTeamSearchLore = new ArrayList<>();
        for (String text : guiYaml.getStringList("teamSearch.lore")) {
        	newTeamSearchLore.add(text.replaceAll("&", "§"));
        }
        teamSearchLore = newTeamSearchLore;
        
        teamBeInventName =  guiYaml.getString("teamBeInvent.name").replaceAll("&", "§");
        List<String> newTeamBeInventLore = new ArrayList<>();
        for (String text : guiYaml.getStringList("teamBeInvent.lore")) {
        	newTeamBeInventLore.add(text.replaceAll("&", "§"));
        }
        teamBeInventLore = newTeamBeInventLore;	
        
        teamAskJoinPlayerName =  guiYaml.getString("teamAskJoinPlayer.name").replaceAll("&", "§");
        List<String> newTeamAskJoinPlayerLore = new ArrayList<>();
        for (String text : guiYaml.getStringList("teamAskJoinPlayer.lore")) {
        	newTeamAskJoinPlayerLore.add(text.replaceAll("&", "§"));
        }
        teamAskJoinPlayerLore = newTeamAskJoinPlayerLore;	
        
        
    }
    
    
}

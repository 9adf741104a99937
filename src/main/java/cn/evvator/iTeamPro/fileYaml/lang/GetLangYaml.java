/*
 * Holds the chat messages as public static lists of strings, each filled from the key of the same
 * name in CreateLangYaml.langYaml. get() must run after that configuration is loaded. It reassigns
 * every field, so calling it again after a reload replaces all messages field by field. Unlike the
 * menu text, these lines are stored as read, without turning & into §, so any & stays in the
 * stored text.
 */
package cn.evvator.iTeamPro.fileYaml.lang;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class GetLangYaml {
    
    //通用
    public static List<String> COMMAND_CONSOLE;
    /**
     * Each field is a multi-line message with one list entry per line, and is null until get()
     * first runs.
     */
    public static List<String> COMMAND_HELP;
    public static List<String> COMMAND_NO_PERMISSION;
    public static List<String> PLAYER_NOT_ONLINE;
    public static List<String> COMMAND_RELOAD;
    public static List<String> PLEASE_ENTER_TEXT;
    
    
    /**
     * Team-related messages; like every field here, each name is spelled exactly as its key in the
     * language file.
     */
    public static List<String> OWN_HAS_TEAM;
    public static List<String> SUCCESSFULLY_CREATE_TEAM;
    public static List<String> PLAYER_HAS_TEAM;
    public static List<String> OTHER_INVENT_YOU_JOIN_TEAM;
    public static List<String> SUCCESSFULLY_SEND_INVENT;
    public static List<String> NOT_EXIST_TEAM;
    public static List<String> SUCCESSFULLY_ASK_JOIN_TEAM;
    public static List<String> ALREADY_ASK_JOIN_TEAM;
    public static List<String> SUCCESSFULLY_KICK_MEMBER;
    public static List<String> YOU_ARE_KICKED_OUT;
    public static List<String> YOU_ARE_ALLOWED_JOIN;
    public static List<String> ALREADY_INVENT;
    public static List<String> NEW_MEMBER_JOIN_TEAM;
    public static List<String> SUCCESSFULLY_JOIN_TEAM;
    public static List<String> SUCCESSFULLY_REMOVE_TEAM;
    
    /**
     * The field name doubles as the lookup key. Renaming a field therefore needs the same change
     * in the language file, or get() reads a missing key and the message silently becomes empty.
     */
    public static List<String> EXIST_TEAM;
    public static List<String> CAN_NOT_OWN;
    public static List<String> SUCCESSFULLY_LEAVE_TEAM;
    public static List<String> MEMBER_LEAVE_TEAM;
    public static List<String> STRING_ERROR;
    public static List<String> IN_DISABLE_WORLD;
    public static List<String> LEADER_LEVEL_NOT_ENOUGH;
    public static List<String> MEMBER_LEVEL_NOT_ENOUGH;
    public static List<String> ALL_LEVEL_NOT_ENOUGH;
    public static List<String> LEADER_ITEM_NOT_ENOUGH;
    public static List<String> TEAM_AMOUNT_NOT_ENOUGH;
    public static List<String> DUNGEON_NOT_EXIST;
    public static List<String> HAVE_NOT_TEAM_NOT_LEADER;
    public static List<String> PLAYER_PROTECT_PLAYER;
    
    //命令错误
    public static List<String> COMMAND_NULL;
    
    /**
     * Fields are assigned straight from getStringList, which returns an empty list rather than
     * null for a missing or non-list key. A missing message therefore loads as empty instead of
     * failing. The returned list is stored without building a new one.
     */
    public static void get(){
        // CreateLangYaml.langYaml must be loaded first; a null reference throws
        // NullPointerException at the first read and leaves every field unchanged.
        FileConfiguration langYaml = CreateLangYaml.langYaml;
        //通用
        COMMAND_CONSOLE = langYaml.getStringList("COMMAND_CONSOLE");
        COMMAND_HELP = langYaml.getStringList("COMMAND_HELP");
        COMMAND_NO_PERMISSION = langYaml.getStringList("COMMAND_NO_PERMISSION");
        PLAYER_NOT_ONLINE = langYaml.getStringList("PLAYER_NOT_ONLINE");
        COMMAND_RELOAD = langYaml.getStringList("COMMAND_RELOAD");
        PLEASE_ENTER_TEXT = langYaml.getStringList("PLEASE_ENTER_TEXT");
        
        OWN_HAS_TEAM = langYaml.getStringList("OWN_HAS_TEAM");
        SUCCESSFULLY_CREATE_TEAM = langYaml.getStringList("SUCCESSFULLY_CREATE_TEAM");
        PLAYER_HAS_TEAM = langYaml.getStringList("PLAYER_HAS_TEAM");
        OTHER_INVENT_YOU_JOIN_TEAM = langYaml.getStringList("OTHER_INVENT_YOU_JOIN_TEAM");
        SUCCESSFULLY_SEND_INVENT = langYaml.getStringList("SUCCESSFULLY_SEND_INVENT");
        NOT_EXIST_TEAM = langYaml.getStringList("NOT_EXIST_TEAM");
        SUCCESSFULLY_ASK_JOIN_TEAM = langYaml.getStringList("SUCCESSFULLY_ASK_JOIN_TEAM");
        ALREADY_ASK_JOIN_TEAM = langYaml.getStringList("ALREADY_ASK_JOIN_TEAM");
        SUCCESSFULLY_KICK_MEMBER = langYaml.getStringList("SUCCESSFULLY_KICK_MEMBER");
        YOU_ARE_KICKED_OUT = langYaml.getStringList("YOU_ARE_KICKED_OUT");
        YOU_ARE_ALLOWED_JOIN = langYaml.getStringList("YOU_ARE_ALLOWED_JOIN");
        ALREADY_INVENT = langYaml.getStringList("ALREADY_INVENT");
        NEW_MEMBER_JOIN_TEAM = langYaml.getStringList("NEW_MEMBER_JOIN_TEAM");
        SUCCESSFULLY_JOIN_TEAM = langYaml.getStringList("SUCCESSFULLY_JOIN_TEAM");
        SUCCESSFULLY_REMOVE_TEAM = langYaml.getStringList("SUCCESSFULLY_REMOVE_TEAM");
        
        EXIST_TEAM = langYaml.getStringList("EXIST_TEAM");
        CAN_NOT_OWN = langYaml.getStringList("CAN_NOT_OWN");
        SUCCESSFULLY_LEAVE_TEAM = langYaml.getStringList("SUCCESSFULLY_LEAVE_TEAM");
        MEMBER_LEAVE_TEAM = langYaml.getStringList("MEMBER_LEAVE_TEAM");
        STRING_ERROR = langYaml.getStringList("STRING_ERROR");
        IN_DISABLE_WORLD = langYaml.getStringList("IN_DISABLE_WORLD");
        LEADER_LEVEL_NOT_ENOUGH = langYaml.getStringList("LEADER_LEVEL_NOT_ENOUGH");
        MEMBER_LEVEL_NOT_ENOUGH = langYaml.getStringList("MEMBER_LEVEL_NOT_ENOUGH");
        ALL_LEVEL_NOT_ENOUGH = langYaml.getStringList("ALL_LEVEL_NOT_ENOUGH");
        LEADER_ITEM_NOT_ENOUGH = langYaml.getStringList("LEADER_ITEM_NOT_ENOUGH");
        TEAM_AMOUNT_NOT_ENOUGH = langYaml.getStringList("TEAM_AMOUNT_NOT_ENOUGH");
        DUNGEON_NOT_EXIST = langYaml.getStringList("DUNGEON_NOT_EXIST");
        HAVE_NOT_TEAM_NOT_LEADER = langYaml.getStringList("HAVE_NOT_TEAM_NOT_LEADER");
        PLAYER_PROTECT_PLAYER = langYaml.getStringList("PLAYER_PROTECT_PLAYER");
        
        //命令错误
        COMMAND_NULL = langYaml.getStringList("COMMAND_NULL");
        
    }
    
}

/*
 * /iteam play, its mistakes, and each condition type that config.yml's dxl section may set.
 */
package cn.evvator.iTeamPro.dxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.evvator.iTeamPro.StandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;

class PlayTest {
    /** A server where leader and member make the team, with the dungeons below added to config.yml. */
    private static StandIn teamWithDungeons(String team, String leader, String member, String dungeons) throws Exception {
        StandIn server = new StandIn();
        // The text is appended to the end of config.yml, so the two-space indent of each test
        // entry relies on the default file ending in the section those entries belong to; an empty
        // string leaves the file as it is.
        Files.write(server.dataFile("config.yml").toPath(), dungeons.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        // The reload runs before anyone joins or teams up, so the appended dungeons are known by
        // the time /iteam play is used; the console needs no perm line for it.
        server.play("console /iteam reload");
        server.join(leader, member);
        // iteam.dxl.play is granted on top of the iteam.player.use that join gives, and both
        // players get it.
        server.play(leader + " perm iteam.dxl.play", member + " perm iteam.dxl.play");
        server.team(team, leader, member);
        return server;
    }

    /**
     * Builds the output expected when a failure is told to both players, leader first; for
     * example, both("l1", "l2", "x") gives "[l1] x\n[l2] x\n".
     */
    private static String both(String leader, String member, String message) {
        return "[" + leader + "] " + message + "\n[" + member + "] " + message + "\n";
    }

    @Test
    void playSendsTheTeamIntoTheDungeon() throws Exception {
        StandIn server = teamWithDungeons("Play", "p1", "p2", "");
        // The dungeon line makes Cave known to the server; Cave is already in the default
        // config.yml. Level 5 and five Keys meet its conditions, and the next inventory check
        // shows that one Key is taken on entry.
        server.play("dungeon Cave", "p1 level 5", "p1 item 5 Key");
        String out = server.play("p1 /iteam play @teamname Cave");
        // The back-reference \1 requires both players to enter the same game world, whatever name
        // it gets.
        assertTrue(out.matches("\\[console] p1 enters the game world (\\S+)\n\\[console] p2 enters the game world \\1\n"), out);
        assertEquals("[server] p1 holds \"Key\" x4\n", server.play("p1 inventory"));
        // Naming the team directly works the same as @teamname.
        assertTrue(server.play("p1 /iteam play Play Cave").contains("[console] p2 enters the game world"));
    }

    @Test
    void playMistakes() throws Exception {
        StandIn server = teamWithDungeons("Miss", "e1", "e2", "");
        server.play("e3 join", "e3 perm iteam.player.use");
        // With the dungeon argument missing, the usage line comes back even though e3 lacks
        // iteam.dxl.play, so the argument count is checked before the permission.
        assertEquals("[e3] §cUsage: /iteam play <team|@teamname> <dungeon>\n", server.play("e3 /iteam play Miss"));
        assertEquals("[e3] §cYou do not have permission.\n", server.play("e3 /iteam play Miss Cave"));
        // e1 has the permission and leads a team, so the unknown team name is the only thing that
        // fails.
        assertEquals("[e1] §cNo such team.\n", server.play("e1 /iteam play Nope Cave"));
        String notLeader = "§cYou have no team, or you are not its leader.\n";
        // e2 is only a member and e3 has no team, so both get the same refusal; the mixed-case
        // @teamName is treated as naming the sender's own team.
        assertEquals("[e2] " + notLeader, server.play("e2 /iteam play @teamname Cave"));
        server.play("e3 perm iteam.dxl.play");
        assertEquals("[e3] " + notLeader, server.play("e3 /iteam play @teamName Cave"));
        assertEquals("[e1] §cNo such dungeon.\n", server.play("e1 /iteam play @teamname Nowhere"));
        // in config.yml but unknown to DungeonsXL
        server.play("e1 level 5", "e1 item 1 Key");
        // e1 has the level and a Key, yet the lookup still fails, and the next line shows the Key
        // is left untouched when that happens.
        assertEquals("[e1] §cNo such dungeon.\n", server.play("e1 /iteam play Miss Cave"));
        assertEquals("[server] e1 holds \"Key\" x1\n", server.play("e1 inventory"));
    }

    @Test
    void levelConditions() throws Exception {
        // Each condition is written as type:value: Lead needs the leader at level 10 or more, Each
        // needs every member at 5 or more, and Sum needs the levels to add up to 20.
        StandIn server = teamWithDungeons("Lvl", "l1", "l2", "  Lead:\n    condition: ['leader_level:10']\n"
                + "  Each:\n    condition: ['member_level:5']\n  Sum:\n    condition: ['all_level:20']\n");
        // l1 at level 9 is one short of the leader_level of 10.
        server.play("dungeon Lead", "dungeon Each", "dungeon Sum", "l1 level 9");
        assertEquals(both("l1", "l2", "§cThe leader's level is too low for this dungeon."), server.play("l1 /iteam play Lvl Lead"));
        assertTrue(server.play("l1 level 10", "l1 /iteam play Lvl Lead").contains("enters the game world"));
        assertEquals(both("l1", "l2", "§cA member's level is too low for this dungeon."), server.play("l1 /iteam play Lvl Each"));
        // With l1 at 10 and l2 at 5, member_level:5 is met, but the sum is 15, which is below
        // all_level:20. Only after l2 reaches 10 does the sum reach 20.
        assertTrue(server.play("l2 level 5", "l1 /iteam play Lvl Each").contains("enters the game world"));
        assertEquals(both("l1", "l2", "§cThe team's levels together are too low for this dungeon."), server.play("l1 /iteam play Lvl Sum"));
        assertTrue(server.play("l2 level 10", "l1 /iteam play Lvl Sum").contains("enters the game world"));
    }

    @Test
    void memberCountConditions() throws Exception {
        StandIn server = teamWithDungeons("Cnt", "c1", "c2", "  Three:\n    condition: ['member_amount:3']\n"
                + "  Solo:\n    condition: ['member_amount_fix:1']\n  Pair:\n    condition: ['member_amount_fix:2']\n");
        // With two members, member_amount:3 fails. The exact-count type fails at 1 and passes at
        // 2.
        server.play("dungeon Three", "dungeon Solo", "dungeon Pair");
        String wrongCount = both("c1", "c2", "§cThe team has the wrong number of members for this dungeon.");
        assertEquals(wrongCount, server.play("c1 /iteam play Cnt Three"));
        assertEquals(wrongCount, server.play("c1 /iteam play Cnt Solo"));
        assertTrue(server.play("c1 /iteam play Cnt Pair").contains("enters the game world"));
    }

    @Test
    void itemConditionsGiveOrCheckTheLeadersItems() throws Exception {
        StandIn server = teamWithDungeons("Itm", "i1", "i2", "  GiveName:\n    condition: ['give_item_name:Key:3']\n"
                + "  GiveLore:\n    condition: ['give_item_lore:Gold:2']\n  CheckName:\n    condition: ['check_item_name:Map:1']\n"
                + "  CheckLore:\n    condition: ['check_item_lore:Old:1']\n"
                + "  Costly:\n    condition: ['give_item_name:Key:1', 'member_amount_fix:1']\n");
        // The | in an item line separates the name from the lore, so the leader starts with 2 Keys
        // and one Coin whose lore is Gold, as the inventory lines show.
        server.play("dungeon GiveName", "dungeon GiveLore", "dungeon CheckName", "dungeon CheckLore", "dungeon Costly", "i1 item 2 Key", "i1 item 1 Coin|Gold");
        // a give_ condition takes nothing when a later condition fails
        server.play("i1 /iteam play Itm Costly");
        // Costly's give_item_name:Key:1 would be met, but its exact count of 1 fails with two
        // members, so the 2 Keys remain.
        assertTrue(server.play("i1 inventory").startsWith("[server] i1 holds \"Key\" x2\n"));
        String lacks = both("i1", "i2", "§cThe leader lacks the items this dungeon needs.");
        // Each one fails: 2 Keys are fewer than 3, one Gold-lore item is fewer than 2, and there
        // is no Map and no Old-lore item yet.
        for (String dungeon : new String[]{"GiveName", "GiveLore", "CheckName", "CheckLore"}) {
            assertEquals(lacks, server.play("i1 /iteam play Itm " + dungeon));
        }
        server.play("i1 item 5 Key", "i1 item 3 Bag|Gold", "i1 item 1 Map", "i1 item 1 Scroll|Old");
        for (String dungeon : new String[]{"GiveName", "GiveLore", "CheckName", "CheckLore"}) {
            assertTrue(server.play("i1 /iteam play Itm " + dungeon).contains("enters the game world"));
        }
        // The 5 new Keys form their own stack, and GiveName takes 3 of them, leaving 2. GiveLore
        // takes 2 of the 3 Bags, while the Coin keeps its 1. The check_ conditions take nothing,
        // so Map and Scroll stay at 1.
        assertEquals("[server] i1 holds \"Key\" x2\n[server] i1 holds \"Coin\" [Gold] x1\n[server] i1 holds \"Key\" x2\n"
                + "[server] i1 holds \"Bag\" [Gold] x1\n[server] i1 holds \"Map\" x1\n[server] i1 holds \"Scroll\" [Old] x1\n",
                server.play("i1 inventory"));
    }
}

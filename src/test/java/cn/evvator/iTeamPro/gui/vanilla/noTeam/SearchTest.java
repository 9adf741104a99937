/*
 * The team search, 15 teams a page, forward and back, and a click on a team.
 */
package cn.evvator.iTeamPro.gui.vanilla.noTeam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.evvator.iTeamPro.StandIn;

import org.junit.jupiter.api.Test;

/**
 * Seventeen teams each have their own leader, so they fill one full page of the search list and
 * run two onto a second page.
 */
class SearchTest {
    @Test
    void searchListsEveryTeamFifteenAPage() throws Exception {
        StandIn server = new StandIn();
        server.join("z");
        for (int i = 1; i <= 17; i++) {
            server.join("p" + i);
            server.team("T" + i, "p" + i);
        }
        // The search list is reached by clicking slot 13 of the menu that /iteam open shows; page
        // holds the printed lines of both actions.
        String page = server.play("z /iteam open", "z click 13");
        // The first team sits in slot 11 and the fifteenth in slot 33, because rows of five fill
        // slots 11–15, 20–24 and 29–33.
        assertTrue(page.contains("[z]   11 PLAYER_HEAD \"§aTeam\" [§7Team: T1, §7Leader: p1, §7Members: 1/5, §eClick to ask to join]"));
        assertTrue(page.contains("[z]   33 PLAYER_HEAD \"§aTeam\" [§7Team: T15,"));
        // T16's absence shows that the first page stops after fifteen teams.
        assertFalse(page.contains("T16"));

        // Slot 50 moves forward a page, and the two teams left take slots 11 and 12, with a
        // barrier after them.
        page = server.play("z click 50");
        assertTrue(page.contains("[z]   11 PLAYER_HEAD \"§aTeam\" [§7Team: T16,"));
        assertTrue(page.contains("[z]   12 PLAYER_HEAD \"§aTeam\" [§7Team: T17,"));
        assertTrue(page.contains("[z]   13 BARRIER"));
        assertEquals("[z] §aAsked to join team T17.\n", server.play("z click 12"));
        // On the last page slot 50 prints nothing, so it moves no further.
        assertEquals("", server.play("z click 50"));

        // Slot 48 goes back to the first page.
        page = server.play("z click 48");
        assertTrue(page.contains("[z]   11 PLAYER_HEAD \"§aTeam\" [§7Team: T1,"));
        // Slot 20 starts the second row, so the sixth team is there.
        assertEquals("[z] §aAsked to join team T6.\n", server.play("z click 20"));
        // On the first page slot 48 opens another chest, checked only by the start of its title.
        assertTrue(server.play("z click 48").contains("[z] opens \"§d§e§6§9§d§5§3§b§3"));
        // Slot 13 and then slot 49 end with the chest closed.
        assertTrue(server.play("z click 13", "z click 49").endsWith("[z] closes the chest\n"));
    }
}

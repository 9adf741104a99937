/*
 * The leader menu, join requests, the member list, the member menu and players who quit; and
 * the paging of the join requests and the member list.
 */
package cn.evvator.iTeamPro.gui.vanilla.hasTeam;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.evvator.iTeamPro.StandIn;

import org.junit.jupiter.api.Test;

class TeamMenuTest {
    /**
     * Cuts the output at the last "opens", so an assertion sees only the chest that was opened
     * most recently; substring throws if no chest opened.
     */
    private static String lastChest(String out) {
        return out.substring(out.lastIndexOf("opens"));
    }

    @Test
    void leaderInvitesAPlayer() throws Exception {
        StandIn server = new StandIn();
        server.join("v1", "v2", "v3");
        server.team("Vine", "v1");
        // v3 gets a team of its own so that inviting v3 can be refused for already having one.
        server.team("Other", "v3");
        String out = server.invite("v1", "v2");
        // The leader's confirmation comes before the invitee's notice.
        assertTrue(out.contains("[v1] §aInvitation sent to v2.\n[v2] §ev1 invites you to join team Vine.\n"));

        // A second invitation to the same player is refused, and v2 is not told anything again.
        out = server.invite("v1", "v2");
        assertTrue(out.contains("[v1] §cThat player is already invited."));
        assertFalse(out.contains("[v2]"));
        assertTrue(server.invite("v1", "v3").contains("[v1] §cThat player already has a team."));
        assertTrue(server.invite("v1", "v1").contains("[v1] §cYou cannot invite yourself."));
        assertTrue(server.invite("v1", "nobody").contains("[v1] §cThat player is not online."));
    }

    @Test
    void leaderMenuShowsTheTeamAndDisbandsIt() throws Exception {
        StandIn server = new StandIn();
        server.join("d1", "d2");
        server.team("Dust", "d1", "d2");
        String out = server.play("d1 /iteam open");
        // The book in slot 11 lists the team, its leader, and the count out of the default
        // maxMember of 5.
        assertTrue(out.contains("[d1]   11 BOOK \"§6Team info\" [§7Team: Dust, §7Leader: d1, §7Members: 2/5]"));
        assertTrue(server.play("d1 click 12").contains("[d1] opens \"§d§e§6§9§d§5§3§b§5§8Members\""));
        // Slot 12 opens the member list and slot 14 opens the join requests; slot 15, used next,
        // disbands the team.
        assertTrue(server.play("d1 /iteam open", "d1 click 14").contains("[d1] opens \"§d§e§6§9§d§5§3§b§6§8Join requests\""));

        out = server.play("d1 /iteam open", "d1 click 15");
        // Every member is told, leader first, and then the leader's chest closes.
        assertTrue(out.contains("[d1] §cTeam Dust was disbanded.\n[d2] §cTeam Dust was disbanded.\n[d1] closes the chest"));
        // d2 now gets the same title prefix as the no-team menu.
        assertTrue(server.play("d2 /iteam open").contains("[d2] opens \"§d§e§6§9§d§5§3§b§3"));
    }

    @Test
    void leaderAcceptsOrRejectsJoinRequests() throws Exception {
        StandIn server = new StandIn();
        server.join("q1", "q2", "q3");
        server.team("Quay", "q1");
        server.ask("q2", "Quay");
        server.ask("q3", "Quay");
        // A right click declines a request: q2's request, which sat in slot 11, is removed, and
        // the reopened menu has q3 at slot 11.
        String out = server.play("q1 /iteam open", "q1 click 14", "q1 click 11 right");
        String reopened = lastChest(out);
        assertTrue(reopened.contains("[q1]   11 PLAYER_HEAD \"§eJoin request\" [§7q3,"));
        assertFalse(reopened.contains("§7q2"));
        // A left click accepts q3 and raises the count to 2/5, while the declined q2 is still
        // without a team.
        out = server.play("q1 click 11");
        assertTrue(out.contains("[q1] §aq3 joined the team (2/5).\n[q3] §aYou may join team Quay.\n"));
        assertTrue(server.play("q1 /iteam open").contains("§7Members: 2/5]"));
        assertTrue(server.play("q2 /iteam open").contains("[q2] opens \"§d§e§6§9§d§5§3§b§3"));
    }

    @Test
    void leaderKicksFromTheMemberList() throws Exception {
        StandIn server = new StandIn();
        server.join("k1", "k2", "k3", "k4", "k5");
        server.team("Kite", "k1", "k2", "k3", "k4", "k5");
        String out = server.play("k1 /iteam open", "k1 click 12");
        // The leader's own head in slot 11 has no kick lore; members start at slot 12.
        assertTrue(out.contains("[k1]   11 PLAYER_HEAD \"§fk1\"\n[k1]   12 PLAYER_HEAD \"§cKick\" [§7k2, §cClick to kick]\n"));

        // neither the leader's own head nor a member's click kicks anyone
        assertFalse(server.play("k1 click 11", "k2 /iteam open", "k2 click 12", "k2 click 13").contains("kicked"));
        server.play("k1 /iteam open", "k1 click 12");
        // Kicking k2 reopens the list, where k3 moves up into slot 12.
        out = server.play("k1 click 12");
        assertTrue(out.contains("[k1] §ak2 was kicked out.\n[k2] §cYou were kicked out of team Kite.\n"));
        assertTrue(out.contains("[k1]   12 PLAYER_HEAD \"§cKick\" [§7k3, §cClick to kick]"));

        // k3 leaves while the list is open: the head of k4 still kicks k4
        out = server.play("k3 /iteam open", "k3 click 13", "k1 click 13");
        // In k1's list, which was opened before k3 left, k4 sat at slot 13, and that click still
        // reaches k4 rather than whoever now comes third.
        assertTrue(out.contains("[k1] §ak4 was kicked out."));
        // k5 is the one member left beside k1, and it still sees the member menu.
        assertTrue(server.play("k5 /iteam open").contains("[k5] opens \"§d§e§6§9§d§5§3§b§4§8Team member\""));
    }

    // a $ in a team name shows as typed in every menu and message that names the team
    @Test
    void dollarSignInATeamName() throws Exception {
        StandIn server = new StandIn();
        server.join("s1", "s2", "s3");
        server.team("Pay$1", "s1", "s2");
        // A $ has a special meaning in the replacement text of String.replaceAll, so each of these
        // checks puts the name through a different menu: the leader's, the member's, and slot 13
        // of the no-team menu.
        String lore = "[§7Team: Pay$1, §7Leader: s1, §7Members: 2/5";
        assertTrue(server.play("s1 /iteam open").contains(lore));
        assertTrue(server.play("s2 /iteam open").contains(lore));
        assertTrue(server.play("s3 /iteam open", "s3 click 13").contains(lore));
        server.invite("s1", "s3");
        // s3 accepts from the invitations page, and the join message carries both the name and the
        // new count of 3/5.
        assertTrue(server.play("s3 /iteam open", "s3 click 14", "s3 click 11").contains("[s3] §aYou joined team Pay$1 (3/5)."));
    }

    @Test
    void memberLeavesTheTeam() throws Exception {
        StandIn server = new StandIn();
        server.join("m1", "m2", "m3");
        server.team("Mint", "m1", "m2", "m3");
        // Slot 13 of the member menu leaves the team: the others are told first, with the count at
        // 2/5, then m2, whose menu reopens as the no-team menu.
        String out = server.play("m2 /iteam open", "m2 click 13");
        assertTrue(out.contains("[m1] §em2 left the team (2/5).\n[m3] §em2 left the team (2/5).\n[m2] §aYou left the team.\n"
                + "[m2] opens \"§d§e§6§9§d§5§3§b§3"));
        assertTrue(server.play("m3 /iteam open").contains("[m3] opens \"§d§e§6§9§d§5§3§b§4§8Team member\""));
    }

    @Test
    void quittingLeaderDisbandsAndQuittingMemberDropsOut() throws Exception {
        StandIn server = new StandIn();
        server.join("u1", "u2", "u3");
        server.team("Undo", "u1", "u2", "u3");
        // A member who quits drops out of the count, which goes from 3 to 2.
        server.play("u3 quit");
        assertTrue(server.play("u1 /iteam open").contains("§7Members: 2/5]"));
        // A leader who quits disbands the team, and the members still online are told.
        assertTrue(server.play("u1 quit").contains("[u2] §cTeam Undo was disbanded."));
        assertTrue(server.play("u2 /iteam open").contains("[u2] opens \"§d§e§6§9§d§5§3§b§3"));
    }

    // the paging over 15 entries: forward, back, and a click on the second page
    @Test
    void joinRequestsAndMembersPage() throws Exception {
        StandIn server = new StandIn();
        server.join("lead");
        server.team("Many", "lead");
        // Sixteen requests are more than a page holds: r15 lands at slot 33 and r16 on page two,
        // so a page holds 15 entries.
        for (int i = 1; i <= 16; i++) {
            server.join("r" + i);
            server.ask("r" + i, "Many");
        }
        String page = server.play("lead /iteam open", "lead click 14");
        assertTrue(page.contains("[lead]   33 PLAYER_HEAD \"§eJoin request\" [§7r15,"));
        // Slot 50 turns the page forward and slot 48 back; page two has r16 at slot 11 and a
        // BARRIER at slot 12.
        page = server.play("lead click 50");
        assertTrue(page.contains("[lead]   11 PLAYER_HEAD \"§eJoin request\" [§7r16,"));
        assertTrue(page.contains("[lead]   12 BARRIER"));
        assertTrue(server.play("lead click 48").contains("[lead]   11 PLAYER_HEAD \"§eJoin request\" [§7r1,"));
        server.play("lead click 50");
        // A click on page two reads that page's entry, so r16 is the one accepted.
        assertTrue(server.play("lead click 11").contains("[r16] §aYou may join team Many."));

        // the 15 requests left on one page: accept them all, then the members fill two pages
        for (int i = 1; i <= 15; i++) {
            // Each accept reopens the list, so the next request moves up into slot 11.
            server.play("lead click 11");
        }
        // The member list holds 17 entries in this order: lead, r16, then r1 to r15. Entry 16 is
        // r14, so page two begins with r14 at slot 11 and r15 at slot 12.
        page = lastChest(server.play("lead /iteam open", "lead click 12", "lead click 50"));
        assertTrue(page.contains("[lead]   11 PLAYER_HEAD \"§cKick\" [§7r14,"));
        assertTrue(page.contains("[lead]   12 PLAYER_HEAD \"§cKick\" [§7r15,"));
        // A kick from page two acts on that page's entry.
        assertTrue(server.play("lead click 12").contains("[lead] §ar15 was kicked out."));
        // Going forward and then back returns to page one, where lead's own head is still first.
        page = lastChest(server.play("lead click 50", "lead click 48"));
        assertTrue(page.contains("[lead]   11 PLAYER_HEAD \"§flead\""));
    }
}

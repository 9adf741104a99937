/*
 * Creating a team, asking to join one by name, the invitations, and chat prompts that lapse.
 */
package cn.evvator.iTeamPro.gui.vanilla.noTeam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.evvator.iTeamPro.StandIn;

import org.junit.jupiter.api.Test;

class NoTeamMenuTest {
    @Test
    void createTakesTheTypedName() throws Exception {
        StandIn server = new StandIn();
        server.join("c1");
        // Slot 11 asks for the name in chat and closes the chest, and the typed line becomes the
        // team name without showing as chat.
        assertTrue(server.create("c1", "Red").contains(
                "[c1] §ePlease type it in chat within 30 seconds.\n[c1] closes the chest\n[c1] §aTeam Red created.\n"));
        // The new team starts with its creator as leader and as the one member, out of 5.
        assertTrue(server.play("c1 /iteam open").contains("[§7Team: Red, §7Leader: c1, §7Members: 1/5]"));
    }

    @Test
    void createRefusesBadNames() throws Exception {
        StandIn server = new StandIn();
        server.join("b1", "b2");
        server.team("Taken", "b1");
        String error = "[b2] §cThat name is too long or holds a character that is not allowed.";
        assertTrue(server.create("b2", "a&b").contains(error));
        // a&b fails on the & character. ElevenChars has 11 characters and fails, while TenChars10
        // has 10 and passes, so the limit is 10 characters.
        assertTrue(server.create("b2", "ElevenChars").contains(error));
        assertTrue(server.create("b2", "TenChars10").contains("[b2] §aTeam TenChars10 created."));
        server.join("b3");
        // A name already in use is refused even when a different player types it.
        assertTrue(server.create("b3", "TenChars10").contains("[b3] §cThat team name is taken."));

        // b3 opens the prompt, then joins a team before answering it
        server.ask("b3", "Taken");
        server.play("b3 /iteam open", "b3 click 11", "b1 /iteam open", "b1 click 14", "b1 click 11");
        // The answer is judged by b3's state when it is typed, not when the prompt opened.
        assertTrue(server.play("b3 chat Mine").contains("[b3] §cYou already have a team."));
    }

    @Test
    void askToJoinByName() throws Exception {
        StandIn server = new StandIn();
        server.join("a1", "a2");
        server.team("Blue", "a1");
        assertTrue(server.ask("a2", "Blue").contains("[a2] §aAsked to join team Blue."));
        // Asking the same team twice is refused, and so is a name that matches no team.
        assertTrue(server.ask("a2", "Blue").contains("[a2] §cYou have already asked to join that team."));
        assertTrue(server.ask("a2", "Nope").contains("[a2] §cNo such team."));
        assertTrue(server.play("a1 /iteam open", "a1 click 14").contains("[a1]   11 PLAYER_HEAD \"§eJoin request\" [§7a2,"));
    }

    @Test
    void invitationsJoinOrDecline() throws Exception {
        StandIn server = new StandIn();
        server.join("i1", "i2", "i3");
        // no invitation yet: the next page button does nothing
        server.play("i3 /iteam open", "i3 click 14");
        // play returns only output printed since the previous call, so an empty string means the
        // click printed nothing at all.
        assertEquals("", server.play("i3 click 50"));
        server.team("Gold", "i1");
        server.team("Iron", "i2");
        server.invite("i1", "i3");
        server.invite("i2", "i3");
        String out = server.play("i3 /iteam open", "i3 click 14");
        // The invitations are listed in the order they were sent, Gold at slot 11 and Iron at slot
        // 12.
        assertTrue(out.contains("[i3]   11 PLAYER_HEAD \"§aInvitation\" [§7Team: Gold,"));
        assertTrue(out.contains("[i3]   12 PLAYER_HEAD \"§aInvitation\" [§7Team: Iron,"));

        // A right click declines Gold's invitation, and Iron moves up into slot 11.
        out = server.play("i3 click 11 right");
        assertTrue(out.contains("[i3]   11 PLAYER_HEAD \"§aInvitation\" [§7Team: Iron,"));
        assertFalse(out.contains("Gold"));

        out = server.play("i3 click 11");
        // A left click accepts the invitation: the leader i2 is told first with the count 2/5, and
        // i3's menu reopens as the member menu.
        assertTrue(out.contains("[i2] §ai3 joined the team (2/5).\n[i3] opens \"§d§e§6§9§d§5§3§b§4"));
        assertTrue(out.contains("[i3] §aYou joined team Iron (2/5)."));
    }

    @Test
    void promptLapsesAfterThirtySeconds() throws Exception {
        StandIn server = new StandIn();
        server.join("l1");
        // A wait of 29 seconds is still inside the 30 seconds the prompt allows, so the typed line
        // still creates the team.
        assertTrue(server.play("l1 /iteam open", "l1 click 11", "wait 29", "l1 chat Late").contains("[l1] §aTeam Late created."));
        server.join("l2");
        // After 31 seconds the prompt has lapsed, so the line goes out as ordinary chat and no
        // team is made.
        String out = server.play("l2 /iteam open", "l2 click 11", "wait 31", "l2 chat Later");
        assertTrue(out.contains("[l2] <l2> Later"));
        assertFalse(out.contains("created"));
    }
}

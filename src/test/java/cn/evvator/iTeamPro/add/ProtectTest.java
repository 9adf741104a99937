/*
 * Teammates can't hurt each other by hits, arrows or skills; other players can.
 */
package cn.evvator.iTeamPro.add;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cn.evvator.iTeamPro.StandIn;

import org.junit.jupiter.api.Test;

class ProtectTest {
    private static final String PROTECTED = "§cYou cannot hurt a teammate.\n";

    /**
     * A cancelled hit yields two lines, the refusal to the attacker and then the server's record,
     * while damage that goes through yields only the record.
     */
    @Test
    void teammatesHitsAndArrowsAreCancelled() throws Exception {
        StandIn server = new StandIn();
        server.join("t1", "t2", "t3", "t4");
        server.team("Tide", "t1", "t2");
        // Tusk holds t3 alone and t4 stays without a team, so the checks below cover teammates,
        // members of two different teams, and a player with no team, both by hit and by arrow.
        server.team("Tusk", "t3");
        assertEquals("[t1] " + PROTECTED + "[server] damage from t1 to t2 cancelled\n", server.play("t1 hit t2"));
        assertEquals("[t2] " + PROTECTED + "[server] damage from t2 to t1 cancelled\n", server.play("t2 shoot t1"));
        assertEquals("[server] damage from t1 to t3 went through\n", server.play("t1 hit t3"));
        assertEquals("[server] damage from t3 to t2 went through\n", server.play("t3 shoot t2"));
        assertEquals("[server] damage from t4 to t1 went through\n", server.play("t4 hit t1"));
        assertEquals("[server] damage from t1 to t4 went through\n", server.play("t1 shoot t4"));
    }

    @Test
    void teammatesSkillsAreCancelled() throws Exception {
        StandIn server = new StandIn();
        server.join("s1", "s2", "s3");
        server.team("Sage", "s1", "s2");
        assertEquals("[s2] " + PROTECTED + "[server] damage from s2 to s1 cancelled\n", server.play("s2 skill s1"));
        // s3 has no team yet at this point, so s1's skill goes through.
        assertEquals("[server] damage from s1 to s3 went through\n", server.play("s1 skill s3"));
        server.team("Salt", "s3");
        // Now both s3 and s2 are in teams, yet the damage passes because Salt and Sage are
        // different teams.
        assertEquals("[server] damage from s3 to s2 went through\n", server.play("s3 skill s2"));
    }
}

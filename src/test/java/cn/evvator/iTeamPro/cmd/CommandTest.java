/*
 * The start, /iteam help, /iteam reload and /iteam open.
 */
package cn.evvator.iTeamPro.cmd;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.evvator.iTeamPro.StandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandTest {
    private static final String NO_PERMISSION = "§cYou do not have permission.";

    @Test
    void startWritesTheFilesAndBindsTheCommand() throws Exception {
        StandIn server = new StandIn();
        // Called with no lines, play returns everything printed since the server started, because
        // read begins at zero; the version in the log line is the StandIn default.
        assertTrue(server.play().contains("[console] iTeamPro loaded on 1.16.5-R0.1-SNAPSHOT"));
        assertTrue(server.dataFile("config.yml").isFile());
        assertTrue(server.dataFile("lang.yml").isFile());
        assertTrue(server.dataFile("gui.yml").isFile());
        server.join("s1");
        // s1 got iteam.player.use from join, so the bare command prints the same header line that
        // help shows.
        assertTrue(server.play("s1 /iteam").contains("[s1] §6iTeamPro"));
    }

    @Test
    void helpNeedsThePlayerPermission() throws Exception {
        StandIn server = new StandIn();
        // h1 joins without the perm line that StandIn.join adds, so the first help is refused and
        // the second, after the perm line, succeeds.
        server.play("h1 join");
        String out = server.play("h1 /iteam help", "h1 perm iteam.player.use", "h1 /iteam help");
        assertTrue(out.startsWith("[h1] " + NO_PERMISSION + "\n[h1] §6iTeamPro\n[h1] §e/iteam open"));
    }

    @Test
    void reloadReadsTheFilesAgain() throws Exception {
        StandIn server = new StandIn();
        server.join("r1");
        // The team exists before the files change, so the member count read after the reload shows
        // the new maxMember applied to an existing team.
        server.team("Reload", "r1");
        Path config = server.dataFile("config.yml").toPath();
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8)
                .replace("maxMember: 5", "maxMember: 9").getBytes(StandardCharsets.UTF_8));
        Path lang = server.dataFile("lang.yml").toPath();
        Files.write(lang, new String(Files.readAllBytes(lang), StandardCharsets.UTF_8)
                .replace("iTeamPro reloaded.", "Reloaded again.").getBytes(StandardCharsets.UTF_8));

        // Changing the files on disk has no effect by itself: this reload is refused, and the next
        // line still shows the old limit of 5.
        assertTrue(server.play("r1 /iteam reload").contains("[r1] " + NO_PERMISSION));
        assertTrue(server.play("r1 /iteam open").contains("§7Members: 1/5"));
        // The console's reload also prints the edited message, and r1's menu, opened after r1's
        // own reload, shows the new limit of 9.
        String out = server.play("r1 perm iteam.admin.reload", "r1 /iteam reload", "r1 /iteam open", "console /iteam reload");
        assertTrue(out.contains("[r1] §aReloaded again.\n"));
        assertTrue(out.contains("§7Members: 1/9"));
        assertTrue(out.contains("[console] §aReloaded again.\n"));
    }

    @Test
    void openShowsTheMenuOfThePlayersState() throws Exception {
        StandIn server = new StandIn();
        server.join("o1", "o2");
        server.play("o3 join");
        // o1 has no team, so the no-team menu opens, and its slot 11 holds the CLOCK that
        // StandIn.create clicks.
        assertTrue(server.play("o1 /iteam open").contains("[o1] opens \"§d§e§6§9§d§5§3§b§3§8Team\"\n[o1]   11 CLOCK"));
        server.team("Open", "o1", "o2");
        assertTrue(server.play("o1 /iteam open").contains("[o1] opens \"§d§e§6§9§d§5§3§b§1§8Team leader\""));
        assertTrue(server.play("o2 /iteam open").contains("[o2] opens \"§d§e§6§9§d§5§3§b§4§8Team member\""));
        assertTrue(server.play("o1 /iteam open").contains("[o1]   12 PLAYER_HEAD"));

        // Each of the three is refused for its own reason: o3 lacks the player permission, o2 has
        // moved to world_nether, and the console is not a player. The final assertFalse checks
        // that no chest opened at all.
        String out = server.play("o3 /iteam open", "o2 world world_nether", "o2 /iteam open", "console /iteam open");
        assertTrue(out.contains("[o3] " + NO_PERMISSION));
        assertTrue(out.contains("[o2] §cThe team menu is disabled in this world."));
        assertTrue(out.contains("[console] This command is for players only."));
        assertFalse(out.contains("opens"));
    }

    @Test
    void headsAreLeatherHelmetsBefore113() throws Exception {
        // Info takes the minor number 12 from this version, which is below 13, so
        // isOldMaterialVersion is true and the head slot shows LEATHER_HELMET where 1.16.5 shows
        // PLAYER_HEAD.
        StandIn server = new StandIn("1.12.2-R0.1-SNAPSHOT");
        server.join("v1");
        server.team("Old", "v1");
        assertTrue(server.play("v1 /iteam open").contains("[v1]   12 LEATHER_HELMET"));
    }
}

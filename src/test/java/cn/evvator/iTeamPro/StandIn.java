/*
 * Test helper: a stand-in server of its own in a temporary folder, with the plug-in loaded from
 * target/classes as the server loads a jar. Players are given iteam.player.use as they join.
 */
package cn.evvator.iTeamPro;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;

public class StandIn {
    public final File folder;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final Server server;
    private int read;

    public StandIn() throws IOException {
        this("1.16.5-R0.1-SNAPSHOT");
    }

    public StandIn(String version) throws IOException {
        folder = Files.createTempDirectory("iteam").toFile();
        server = new Server(folder, version, new PrintStream(bytes, true, "UTF-8"));
        server.load(new File("target/classes"));
    }

    /** Plays the action lines and returns what the server printed since the last call. */
    public String play(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        int start = read;
        read = bytes.size();
        return new String(bytes.toByteArray(), start, read - start, StandardCharsets.UTF_8);
    }

    public void join(String... names) {
        for (String name : names) {
            play(name + " join", name + " perm iteam.player.use");
        }
    }

    /** The player types a team name into the no-team menu's create prompt. */
    public String create(String player, String teamName) {
        return play(player + " /iteam open", player + " click 11", player + " chat " + teamName);
    }

    /** The player types a team name into the no-team menu's ask-to-join prompt. */
    public String ask(String player, String teamName) {
        return play(player + " /iteam open", player + " click 12", player + " chat " + teamName);
    }

    /** The leader types a player's name into the leader menu's invite prompt. */
    public String invite(String leader, String player) {
        return play(leader + " /iteam open", leader + " click 13", leader + " chat " + player);
    }

    /** The leader makes the team in the no-team menu; each member asks by name and is accepted. */
    public void team(String teamName, String leader, String... members) {
        create(leader, teamName);
        for (String member : members) {
            ask(member, teamName);
            play(leader + " /iteam open", leader + " click 14", leader + " click 11");
        }
    }

    public File dataFile(String name) {
        return new File(folder, "plugins/iTeamPro/" + name);
    }
}

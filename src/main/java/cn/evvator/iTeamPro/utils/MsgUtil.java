/*
 * Sends language messages. Each line has & turned into the § colour sign, and each placeholder of
 * the pairs ("@team_name", teamName, ...) replaced by the value after it.
 */
package cn.evvator.iTeamPro.utils;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MsgUtil {
    public static void send(CommandSender sender, List<String> msg, String... pairs) {
        for (String text : msg) {
            text = text.replaceAll("&", "§");
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                text = text.replace(pairs[i], pairs[i + 1]);
            }
            sender.sendMessage(text);
        }
    }

    public static void send(List<Player> players, List<String> msg) {
        for (Player player : players) {
            send(player, msg);
        }
    }
}

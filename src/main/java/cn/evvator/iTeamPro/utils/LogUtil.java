/*
 * Writes a language message to the server log, with & turned into the § colour sign.
 */
package cn.evvator.iTeamPro.utils;

import cn.evvator.iTeamPro.ITeamPro;

import java.util.List;

public class LogUtil {
    public static void send(List<String> msg) {
        for (String text : msg) {
            ITeamPro.getMain().getLogger().info(text.replaceAll("&", "§"));
        }
    }
}

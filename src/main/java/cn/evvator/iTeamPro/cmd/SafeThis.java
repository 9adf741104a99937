/*
 * Reads a command argument without running past the end of the array.
 */
package cn.evvator.iTeamPro.cmd;

public class SafeThis {
    public static String get(String[] args, int index, String fallback) {
        return index < args.length ? args[index] : fallback;
    }
}

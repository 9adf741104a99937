/*
 * Declares an empty public class with no fields or methods.
 */
package cn.evvator.iTeamPro.gui.vexview;

@SuppressWarnings({"all"})
public class VexGuiUtil {
}

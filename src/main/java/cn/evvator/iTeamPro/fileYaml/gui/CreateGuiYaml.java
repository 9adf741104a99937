/*
 * Loads the menu file, gui.yml in the data folder, writing the default one there first when it is
 * missing, and then has GetGuiYaml read its texts.
 */
package cn.evvator.iTeamPro.fileYaml.gui;

import cn.evvator.iTeamPro.fileYaml.lang.CreateLangYaml;

import org.bukkit.configuration.file.FileConfiguration;

public class CreateGuiYaml {
    public static FileConfiguration guiYaml;

    public static void reload() {
        guiYaml = CreateLangYaml.load("gui.yml");
        GetGuiYaml.get();
    }
}

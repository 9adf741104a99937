/*
 * Loads the language file, lang.yml in the data folder, writing the default one there first when
 * it is missing, and then has GetLangYaml read its messages.
 */
package cn.evvator.iTeamPro.fileYaml.lang;

import cn.evvator.iTeamPro.ITeamPro;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CreateLangYaml {
    public static FileConfiguration langYaml;

    public static void reload() {
        langYaml = load("lang.yml");
        GetLangYaml.get();
    }

    // Shared with CreateGuiYaml: saves the default file when it is missing, then reads it.
    public static FileConfiguration load(String fileName) {
        File file = new File(ITeamPro.getMain().getDataFolder(), fileName);
        if (!file.exists()) {
            ITeamPro.getMain().saveResource(fileName, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }
}

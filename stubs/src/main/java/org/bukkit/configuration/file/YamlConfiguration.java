/*
 * Stand-in for Bukkit's YamlConfiguration, read with SnakeYAML. A missing or unreadable file
 * gives an empty configuration.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public YamlConfiguration(Map<?, ?> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration(null);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        // Malformed YAML throws SnakeYAML's exception here, where Bukkit logs it and gives an
        // empty configuration.
        Object root = new Yaml().load(reader);
        return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : null);
    }
}

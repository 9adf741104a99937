/*
 * The stand-in server, not a Minecraft server: only the host's part that a plug-in needs. main
 * loads every jar in plugins/ of the working folder as a server does (plugin.yml's main class, the
 * data folder plugins/NAME/, the commands that plugin.yml declares) and enables it. It then reads
 * one action a line from standard input and prints what players see, "[NAME] text", and what goes
 * to the console, "[console] text"; its own notes start with "[server]". At the end of input it
 * disables its plug-ins. The first start option names the Bukkit version, 1.16.5-R0.1-SNAPSHOT
 * when none is given. The README lists the action lines.
 */
package org.bukkit;

import de.erethon.dungeonsxl.DungeonsXL;
import de.erethon.dungeonsxl.api.dungeon.Dungeon;

import com.sucy.skill.api.event.SkillDamageEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final String version;
    final Map<String, PluginCommand> commands = new HashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final CommandSender console;
    private final PrintStream out;
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    private static class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    public Server(File folder, String version, PrintStream out) {
        this.folder = folder;
        this.version = version;
        this.out = out;
        this.console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                out.println("[console] " + message);
            }

            @Override
            public boolean hasPermission(String node) {
                return true;
            }
        };
        Bukkit.server = this;
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."), args.length > 0 ? args[0] : "1.16.5-R0.1-SNAPSHOT", System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            // Jars load in file-name order, and depend and softdepend in plugin.yml are not read,
            // where Bukkit orders loading by them.
            Arrays.sort(jars);
            for (File jar : jars) {
                server.load(jar);
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
        server.stop();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, tick + delay, period));
    }

    /** Loads and enables the plug-in in a jar, or in a folder of classes and resources. */
    public void load(File path) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[]{path.toURI().toURL()}, Server.class.getClassLoader());
        YamlConfiguration description;
        try (Reader reader = new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
            description = YamlConfiguration.loadConfiguration(reader);
        }
        String name = description.getString("name");
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IOException("cannot load " + name, e);
        }
        plugin.init(this, name, new File(folder, "plugins/" + name), loader);
        // Only command names are registered; aliases, permission and usage are not read, where
        // Bukkit registers aliases and checks the permission before the executor runs.
        ConfigurationSection declared = description.getConfigurationSection("commands");
        if (declared != null) {
            for (String command : declared.getKeys(false)) {
                commands.put(command, new PluginCommand(command));
            }
        }
        plugins.add(plugin);
        // Each plug-in is enabled right after it loads, and onLoad is never called; Bukkit loads
        // every plug-in before it enables any.
        plugin.onEnable();
    }

    public void stop() {
        // Plug-ins are disabled in load order, where Bukkit disables them in reverse.
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
    }

    /** Plays one action line; a line that fails says so, and the server goes on. */
    public void run(String line) {
        String[] words = line.trim().split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        try {
            if (words[0].equals("dungeon") && !rest.isEmpty()) {
                DungeonsXL.getInstance().getDungeonRegistry().put(rest, new Dungeon(rest));
            } else if (words[0].equals("wait")) {
                passTime(Long.parseLong(rest));
            } else if (words[0].equals("console") && rest.startsWith("/")) {
                command(console, rest);
            } else if (rest.equals("join")) {
                players.putIfAbsent(words[0], new Player(words[0], out));
            } else if (players.containsKey(words[0])) {
                act(players.get(words[0]), rest);
            } else if (!rest.isEmpty()) {
                out.println("[server] " + words[0] + " is not online");
            } else {
                out.println("[server] unknown line: " + line);
            }
        } catch (RuntimeException e) {
            out.println("[server] " + line + " failed: " + e);
        }
    }

    private void passTime(long seconds) {
        for (long end = tick + 20 * seconds; tick < end; ) {
            tick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (tick >= task.next) {
                    task.next += task.period;
                    task.runnable.run();
                }
            }
        }
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.substring(1).split(" +");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            // Bukkit's reply to an unknown command also points to /help; this stub sends only this
            // text.
            sender.sendMessage("Unknown command.");
        } else {
            // The executor's result is dropped; Bukkit sends the plugin.yml usage text when it
            // returns false, but this stub sends nothing.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void act(Player player, String action) {
        String[] words = action.split(" +", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "perm":
                player.addPermission(rest);
                break;
            case "chat":
                // Listeners run on this thread, not asynchronously as in Bukkit, and the broadcast
                // always goes to every online player in the plain "<name> text" form.
                if (!pluginManager.callEvent(new AsyncPlayerChatEvent(player, rest)).isCancelled()) {
                    for (Player other : players.values()) {
                        other.sendMessage("<" + player.getName() + "> " + rest);
                    }
                }
                break;
            case "click":
                String[] click = rest.split(" ");
                if (player.getOpenInventory() == null) {
                    out.println("[server] " + player.getName() + " has no chest open");
                } else {
                    pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(click[0]),
                            player, click.length > 1 && click[1].equals("right")));
                }
                break;
            case "hit":
                damage(player, rest, new EntityDamageByEntityEvent(player, players.get(rest)));
                break;
            case "shoot":
                damage(player, rest, new EntityDamageByEntityEvent((Projectile) () -> player, players.get(rest)));
                break;
            case "skill":
                damage(player, rest, new SkillDamageEvent(player, players.get(rest)));
                break;
            case "level":
                player.setLevel(Integer.parseInt(rest));
                break;
            case "world":
                player.teleport(new Location(new World(rest)));
                break;
            case "item":
                give(player, rest);
                break;
            case "inventory":
                for (ItemStack item : player.getInventory().getContents()) {
                    if (item != null && item.getAmount() > 0) {
                        ItemMeta meta = item.getItemMeta();
                        out.println("[server] " + player.getName() + " holds \"" + meta.getDisplayName() + "\" "
                                + (meta.hasLore() ? meta.getLore() + " " : "") + "x" + item.getAmount());
                    }
                }
                break;
            case "quit":
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(player.getName());
                break;
            default:
                if (action.startsWith("/")) {
                    command(player, action);
                } else {
                    out.println("[server] unknown line: " + player.getName() + " " + action);
                }
        }
    }

    private void damage(Player attacker, String name, Event event) {
        if (!players.containsKey(name)) {
            out.println("[server] " + name + " is not online");
            return;
        }
        pluginManager.callEvent(event);
        out.println("[server] damage from " + attacker.getName() + " to " + name + (event.isCancelled() ? " cancelled" : " went through"));
    }

    private void give(Player player, String text) {
        String[] words = text.split(" ", 2);
        String[] nameAndLore = words[1].split("\\|", 2);
        ItemStack item = new ItemStack(Material.PAPER, Integer.parseInt(words[0]));
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(nameAndLore[0]);
        if (nameAndLore.length > 1) {
            meta.setLore(Collections.singletonList(nameAndLore[1]));
        }
        item.setItemMeta(meta);
        player.getInventory().addItem(item);
    }
}

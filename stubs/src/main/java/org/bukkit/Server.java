// Stand-in for a Bukkit server (no registry serves one): loads the plug-in that plugin.yml names,
// holds its commands and the online players, and fires the events that the players cause.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private JavaPlugin plugin;

    /** The console: it has every permission, and its messages print as "[Console] text". */
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            out.println("[Console] " + message);
        }
    };

    /** A server in the given folder; the plug-in's data folder is plugins/NAME under it. */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    /** Reads plugin.yml from the class path, creates its main class, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable() throws IOException, ReflectiveOperationException {
        final Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        final String name = (String) description.get("name");
        final Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            declared.forEach((command, settings) -> commands.put(command, new PluginCommand((String) settings.get("usage"))));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name), logger(name));
        Bukkit.setServer(this);
        pluginManager.addPlugin(name, plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Disables the plug-in while the players are still online. */
    public void disable() {
        plugin.onDisable();
    }

    private Logger logger(String name) {
        final Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public CommandSender getConsole() {
        return console;
    }

    public Player getPlayer(String name) {
        final Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("No player named " + name + " is online");
        }
        return player;
    }

    public Player join(String name) {
        final Player player = new Player(name, out);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(String name) {
        pluginManager.callEvent(new PlayerQuitEvent(getPlayer(name)));
        players.remove(name);
    }

    /** A kick is followed by a quit. */
    public void kick(String name) {
        pluginManager.callEvent(new PlayerKickEvent(getPlayer(name)));
        quit(name);
    }

    /** Runs a command line such as "/level melee 5" for the sender. */
    public boolean dispatch(CommandSender sender, String line) {
        final String[] words = line.trim().split(" +");
        final String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        final PluginCommand command = commands.get(label.toLowerCase());
        if (command == null) {
            throw new IllegalArgumentException("Unknown command " + label);
        }
        return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
    }

    /** The player, holding the item, hits a zombie; the event tells the damage dealt or that it was cancelled. */
    public EntityDamageByEntityEvent attack(String name, Material item, double damage) {
        final Player player = getPlayer(name);
        player.getInventory().setItemInMainHand(new ItemStack(item));
        return hit(player, damage);
    }

    public void kill(String name, EntityType type) {
        if (!type.isAlive()) {
            throw new IllegalArgumentException(type + " is not a living entity");
        }
        final LivingEntity entity = new LivingEntity(type);
        entity.setKiller(getPlayer(name));
        pluginManager.callEvent(new EntityDeathEvent(entity));
    }

    /** Launches the projectile, then it hits a zombie. */
    public EntityDamageByEntityEvent shoot(Projectile projectile, double damage) {
        pluginManager.callEvent(new ProjectileLaunchEvent(projectile));
        return hit(projectile, damage);
    }

    private EntityDamageByEntityEvent hit(Entity damager, double damage) {
        final EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, damage);
        pluginManager.callEvent(event);
        return event;
    }
}

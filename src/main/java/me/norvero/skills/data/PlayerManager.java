/*
 * Keeps the skill data of online players in memory and persists it in playerdata.yml in the
 * plugin's data folder. A player's record is loaded from the file's Players section when they join
 * or when the plugin enables, and written back and dropped when they quit, are kicked or the
 * plugin disables. A player with no stored entry gets a new profile, which is saved at once. The
 * file has to be seeded before any player is loaded, because addPlayer reads the Players section.
 */
package me.norvero.skills.data;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.norvero.skills.Skills;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerManager implements Listener {

    private final Skills plugin;
    /**
     * Holds only players between addPlayer and removePlayer; getPlayerData returns null for anyone
     * else, because HashMap.get does.
     */
    private final Map<UUID, PlayerData> onlinePlayers = new HashMap<>();
    private FileConfiguration config;
    private final File file;

    public PlayerManager(Skills plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder().getAbsolutePath() + "/playerdata.yml");
        // A missing file loads as an empty config; createDefaultConfig reloads it after seeding.
        this.config = YamlConfiguration.loadConfiguration(file);
        // Registers this object for the join, quit and kick handlers below.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
        // Seeds playerdata.yml first, so the players loaded below find a Players section.
        createDefaultConfig();
        // Covers players who are already online when the plugin enables, such as after a reload,
        // since no join event fires for them.
        for(final Player player : Bukkit.getOnlinePlayers()) {
            addPlayer(player);
        }
    }

    public void onDisable() {
        // Each removal saves the whole file, so n players mean n writes.
        for(final Player p : Bukkit.getOnlinePlayers()) {
            removePlayer(p);
        }
    }

    private void addPlayer(Player player) {
        boolean playerExistInConfig = false;

        // Needs the Players section to exist; in a fresh file, createDefaultConfig's placeholder
        // entry provides it.
        final ConfigurationSection innerSection = config.getConfigurationSection("Players");
        // getKeys(false) returns only the direct children, i.e. stored UUID strings plus the
        // "<playerUUID>" placeholder, compared with the player's UUID string ignoring case.
        for(final String playerUUID : innerSection.getKeys(false)) {
            if(playerUUID != null) {
                if(playerUUID.equalsIgnoreCase(player.getUniqueId().toString())) {
                    playerExistInConfig = true;
                }
            }
        }
        final PlayerData playerData;
        if(playerExistInConfig) {
            playerData = new PlayerData(player);
            //load values from config
            playerData.setMeleeExp(config.getInt("Players." + player.getUniqueId() + ".MeleeExperience"));
            playerData.setMeleeLevel(config.getInt("Players." + player.getUniqueId() + ".MeleeLevel"));
            playerData.setRangedLevel(config.getInt("Players." + player.getUniqueId() + ".RangedLevel"));
            playerData.setRangedExp(config.getInt("Players." + player.getUniqueId() + ".RangedExperience"));
        } else {
            playerData = createNewProfile(player);
        }
        // Replaces any earlier entry for the same UUID.
        onlinePlayers.put(player.getUniqueId(), playerData);
    }

    //player disconnects or disables plugin
    private void removePlayer(Player player) {
        // A kicked player fires both the kick and the quit event; the first call saves and removes
        // the entry, and the second one returns here.
        if(!onlinePlayers.containsKey(player.getUniqueId())) return;
        final PlayerData playerData = getPlayerData(player);
        // set overwrites the stored values, unlike the addDefault calls used for new profiles.
        config.set("Players." + player.getUniqueId() + ".MeleeLevel", playerData.getMeleeLevel());
        config.set("Players." +  player.getUniqueId() + ".MeleeExperience", playerData.getMeleeExp());
        config.set("Players." +  player.getUniqueId() + ".RangedLevel", playerData.getRangedLevel());
        config.set("Players." + player.getUniqueId() + ".RangedExperience", playerData.getRangedExp());
        try {
            // On IOException the stack trace is printed, and the entry is still removed from the
            // map below.
            config.save(file);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        onlinePlayers.remove(player.getUniqueId());
    }

    public PlayerData getPlayerData(Player player) {
        return onlinePlayers.get(player.getUniqueId());
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        addPlayer(event.getPlayer());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        removePlayer(event.getPlayer());
    }

    @EventHandler
    public void onPlayerKick(PlayerKickEvent event) {
        removePlayer(event.getPlayer());
    }

    private PlayerData createNewProfile(Player player) {
        // New players start at level 1 with 0 experience in both skills.
        final int meleeLevel = 1;
        final int meleeExp = 0;
        final int rangedLevel = 1;
        final int rangedExp = 0;

        // addDefault with copyDefaults writes these only where the keys are missing, and the save
        // makes the new entry part of the file, so a later addPlayer finds it.
        config.addDefault("Players." + player.getUniqueId() + ".MeleeLevel", meleeLevel);
        config.addDefault("Players." +  player.getUniqueId() + ".MeleeExperience", meleeExp);
        config.addDefault("Players." +  player.getUniqueId() + ".RangedLevel", rangedLevel);
        config.addDefault("Players." + player.getUniqueId() + ".RangedExperience", rangedExp);
        config.options().copyDefaults(true);
        try {
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final PlayerData playerData = new PlayerData(player);
        playerData.setMeleeExp(meleeExp);
        playerData.setMeleeLevel(meleeLevel);
        playerData.setRangedLevel(rangedLevel);
        playerData.setRangedExp(rangedExp);

        return playerData;
    }

    public void createDefaultConfig() {
        // Seeds the file only when it is missing; an existing file is left as it is.
        if(!(file.exists())) {
            final FileConfiguration defaultConfig = YamlConfiguration.loadConfiguration(file);
            defaultConfig.addDefault("Players.<playerUUID>", "Default Player");
            defaultConfig.addDefault("Players.<playerUUID>.MeleeLevel", 1);
            defaultConfig.addDefault("Players.<playerUUID>.MeleeExperience", 0);
            defaultConfig.addDefault("Players.<playerUUID>.RangedLevel", 1);
            defaultConfig.addDefault("Players.<playerUUID>.RangedExperience", 0);
            defaultConfig.options().copyDefaults(true);
            try {
                defaultConfig.save(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reloads to pick up the Players section when the file was just seeded.
        loadConfig();
    }

    /**
     * Replaces the in-memory config with the file's contents, so anything set but not saved would
     * be dropped; each write in this class saves right away.
     */
    private void loadConfig() {
        this.config = YamlConfiguration.loadConfiguration(file);
    }
}

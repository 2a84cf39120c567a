/*
 * Plugin entry point that builds the player data store, the config values and the melee and ranged
 * handlers, then exposes them through getters for the other classes. The player manager exists
 * before the config data, and both config files are built before Melee and Ranged are created, so
 * those handlers start with the config values already loaded. On shutdown, control passes to the
 * player manager so it can save everyone still online.
 */
package me.norvero.skills;

import me.norvero.skills.cmds.Level;
import me.norvero.skills.data.ConfigData;
import me.norvero.skills.data.PlayerManager;
import me.norvero.skills.skillhandlers.Melee;
import me.norvero.skills.skillhandlers.Ranged;

import org.bukkit.plugin.java.JavaPlugin;

public final class Skills extends JavaPlugin {

    private PlayerManager playerManager;
    private ConfigData configData;
    private Melee melee;
    private Ranged ranged;
    @Override
    public void onEnable() {
        getLogger().info("Skills enabling");
        // Level only asks the plugin for the player manager when a command runs, so it can be
        // registered before playerManager is assigned below.
        getCommand("level").setExecutor(new Level(this));
        playerManager = new PlayerManager(this);
        configData = new ConfigData(this);
        buildConfigs();
        melee = new Melee(this);
        ranged = new Ranged(this);
    }

    @Override
    public void onDisable() {
        getLogger().info("Skills disabling");
        // Writes each online player's levels and experience back to playerdata.yml.
        playerManager.onDisable();
    }

    private void buildConfigs() {
        configData.createConfig();
        playerManager.createDefaultConfig();
    }

    public PlayerManager getPlayerManager() {
        return this.playerManager;
    }

    public ConfigData getConfigData() {
        return this.configData;
    }

    public Melee getMelee() {
        return melee;
    }

    public Ranged getRanged() {
        return ranged;
    }
}

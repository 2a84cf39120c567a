/*
 * Holds the skill tuning values from the plugin's config.yml, with Lombok getters for the skill
 * handlers. createConfig registers a default for every key, copies those defaults into the config,
 * reads each key into a field and saves the file. The fields are therefore only meaningful after
 * createConfig has run, which Skills.onEnable does before building Melee and Ranged. mobXP also
 * gathers every living entity type, and each one gets an experience entry.
 */
package me.norvero.skills.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import me.norvero.skills.Skills;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.EntityType;

@Getter
public class ConfigData {

    private final Skills plugin;
    /**
     * Set to plugin.getConfig() when the object is built; createConfig works on the config it
     * looks up by plugin name.
     */
    @Setter
    private Configuration defaultConfig;
    /**
     * Living entity types that have an "Experience.<TYPE>" key, filled by createConfig.
     */
    @Setter
    private List<EntityType> mobXP = new ArrayList<>();
    @Setter
    private int meleeLevelCap; //The maximum level for melee
    /**
     * Read from Skills.Melee.DamageModifierInterval with default 0.1; the critical interval and
     * the two modifier caps below default to 0.02, 31 and 11.
     */
    @Setter
    private double meleeDamageModifierInterval;
    @Setter
    private double meleeCriticalModifierInterval;
    @Setter
    private int meleeDamageModifierLevelCap;
    @Setter
    private int meleeCriticalModifierLevelCap;
    /**
     * The four tool requirements come from Skills.Melee.ToolRequirements and default to 2, 3, 4
     * and 5 for stone, gold, iron and diamond.
     */
    @Setter
    private int toolRequirementStone;
    @Setter
    private int toolRequirementGold;
    @Setter
    private int toolRequirementIron;
    @Setter
    private int toolRequirementDiamond;
    /**
     * The ranged values default to a cap of 100, a damage interval of 0.15, a critical interval of
     * 0.02 and modifier caps of 31 and 11.
     */
    @Setter
    private int rangedLevelCap;
    @Setter
    private double rangedDamageModifierInterval;
    @Setter
    private double rangedCriticalModifierInterval;
    @Setter
    private int rangedDamageModifierLevelCap;
    @Setter
    private int rangedCriticalModifierLevelCap;
    @Setter
    private int multiStrikeLevel;
    /**
     * Read from Skills.Ranged.FlameTyrantLevel with default 20.
     */
    @Setter
    private int flameTyrantLevel;

    public ConfigData(Skills plugin) {
        this.plugin = plugin;
        this.defaultConfig = plugin.getConfig();
    }

    public void createConfig() {
        // The lookup by the name "Skills" depends on the plugin's registered name matching it.
        final Configuration configuration = Bukkit.getPluginManager().getPlugin("Skills").getConfig();

        configuration.addDefault("Skills.Melee.LevelCap", 100);
        configuration.addDefault("Skills.Melee.DamageModifierInterval", 0.1);
        configuration.addDefault("Skills.Melee.DamageModifierLevelCap", 31);
        configuration.addDefault("Skills.Melee.CriticalModifierInterval", 0.02);
        configuration.addDefault("Skills.Melee.CriticalModifierLevelCap", 11);
        configuration.addDefault("Skills.Melee.ToolRequirements.Stone", 2);
        configuration.addDefault("Skills.Melee.ToolRequirements.Gold", 3);
        configuration.addDefault("Skills.Melee.ToolRequirements.Iron", 4);
        configuration.addDefault("Skills.Melee.ToolRequirements.Diamond", 5);

        configuration.addDefault("Skills.Ranged.LevelCap", 100);
        configuration.addDefault("Skills.Ranged.DamageModifierInterval", 0.15);
        configuration.addDefault("Skills.Ranged.DamageModifierLevelCap", 31);
        configuration.addDefault("Skills.Ranged.CriticalModifierInterval", 0.02);
        configuration.addDefault("Skills.Ranged.CriticalModifierLevelCap", 11);
        configuration.addDefault("Skills.Ranged.FlameTyrantLevel", 20);

        // Each living type, e.g. ZOMBIE, gets the key "Experience.ZOMBIE" with default 100, while
        // non-living types are skipped; the contains check stops a second call from adding the
        // same type to mobXP twice.
        for(final EntityType e : EntityType.values()) {
            if(!mobXP.contains(e)) {
                if(e.isAlive()) {
                    mobXP.add(e);
                    configuration.addDefault("Experience." + e, 100);
                }
            }
        }

        // With copyDefaults on, every default missing from the file becomes a real value, so the
        // save below writes it out, while values already in the file stay as they are.
        configuration.options().copyDefaults(true);

        setMeleeLevelCap(configuration.getInt("Skills.Melee.LevelCap"));
        setMeleeDamageModifierInterval(configuration.getDouble("Skills.Melee.DamageModifierInterval"));
        setMeleeCriticalModifierInterval(configuration.getDouble("Skills.Melee.CriticalModifierInterval"));
        setMeleeDamageModifierLevelCap(configuration.getInt("Skills.Melee.DamageModifierLevelCap"));
        setMeleeCriticalModifierLevelCap(configuration.getInt("Skills.Melee.CriticalModifierLevelCap"));
        setToolRequirementStone(configuration.getInt("Skills.Melee.ToolRequirements.Stone"));
        setToolRequirementGold(configuration.getInt("Skills.Melee.ToolRequirements.Gold"));
        setToolRequirementIron(configuration.getInt("Skills.Melee.ToolRequirements.Iron"));
        setToolRequirementDiamond(configuration.getInt("Skills.Melee.ToolRequirements.Diamond"));
        setRangedLevelCap(configuration.getInt("Skills.Ranged.LevelCap"));
        setRangedDamageModifierInterval(configuration.getDouble("Skills.Ranged.DamageModifierInterval"));
        setRangedCriticalModifierInterval(configuration.getDouble("Skills.Ranged.CriticalModifierInterval"));
        setRangedDamageModifierLevelCap(configuration.getInt("Skills.Ranged.DamageModifierLevelCap"));
        setRangedCriticalModifierLevelCap(configuration.getInt("Skills.Ranged.CriticalModifierLevelCap"));
        setMultiStrikeLevel(configuration.getInt("Skills.Ranged.MultiStrikeLevel"));
        setFlameTyrantLevel(configuration.getInt("Skills.Ranged.FlameTyrantLevel"));

        // Writes the current values, including the copied defaults, to config.yml in the data
        // folder.
        Bukkit.getPluginManager().getPlugin("Skills").saveConfig();
        Bukkit.getPluginManager().getPlugin("Skills").saveDefaultConfig();
    }


}

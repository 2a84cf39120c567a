/*
 * Applies the melee skill to combat: a constructed instance registers itself for damage and death
 * events, gates and scales a player's held weapon damage by their melee level, and awards melee
 * experience from kills. Damage handling reads the level from the plugin's player data, and reads
 * tool requirements, intervals and caps from the plugin's config data, which is captured at
 * construction. Kills write experience and levels back into the same player data, so later attacks
 * use the raised level.
 */
package me.norvero.skills.skillhandlers;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.norvero.skills.Skills;
import me.norvero.skills.data.ConfigData;
import me.norvero.skills.data.PlayerData;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.PlayerInventory;

public class Melee implements Listener {

    private final Skills plugin;
    /**
     * Maps each stone, gold, iron and diamond tool to the melee level needed to fight with it;
     * held items missing from this map, such as wooden tools or an empty hand, get neither a
     * requirement nor a damage change.
     */
    private final Map<Material, Integer> tools = new HashMap<>();
    private final ConfigData configData;
    private final Random random;

    public Melee(Skills plugin){
        this.plugin = plugin;
        this.configData = plugin.getConfigData();
        this.random = new Random();
        // Requirement values are copied into the map once here, so config changes made after
        // construction do not reach it.
        this.tools.put(Material.STONE_SWORD, configData.getToolRequirementStone());
        this.tools.put(Material.STONE_AXE, configData.getToolRequirementStone());
        this.tools.put(Material.STONE_PICKAXE, configData.getToolRequirementStone());
        this.tools.put(Material.STONE_HOE, configData.getToolRequirementStone());
        this.tools.put(Material.STONE_SPADE, configData.getToolRequirementStone());

        this.tools.put(Material.GOLD_SWORD, configData.getToolRequirementGold());
        this.tools.put(Material.GOLD_AXE, configData.getToolRequirementGold());
        this.tools.put(Material.GOLD_PICKAXE, configData.getToolRequirementGold());
        this.tools.put(Material.GOLD_HOE, configData.getToolRequirementGold());
        this.tools.put(Material.GOLD_SPADE, configData.getToolRequirementGold());

        this.tools.put(Material.IRON_SWORD, configData.getToolRequirementIron());
        this.tools.put(Material.IRON_AXE, configData.getToolRequirementIron());
        this.tools.put(Material.IRON_PICKAXE, configData.getToolRequirementIron());
        this.tools.put(Material.IRON_HOE, configData.getToolRequirementIron());
        this.tools.put(Material.IRON_SPADE, configData.getToolRequirementIron());

        this.tools.put(Material.DIAMOND_SWORD, configData.getToolRequirementDiamond());
        this.tools.put(Material.DIAMOND_AXE, configData.getToolRequirementDiamond());
        this.tools.put(Material.DIAMOND_PICKAXE, configData.getToolRequirementDiamond());
        this.tools.put(Material.DIAMOND_HOE, configData.getToolRequirementDiamond());
        this.tools.put(Material.DIAMOND_SPADE, configData.getToolRequirementDiamond());
        // Registering after the map is built means the handlers never see a partly filled map.
        this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerAttack(EntityDamageByEntityEvent event){
        // A projectile hit has the projectile as its damager, so only direct hits by a player pass
        // this check.
        if (event.getDamager() instanceof Player) {
            // Get the data of the player in combat for skill purposes
            PlayerData playerData = this.plugin.getPlayerManager().getPlayerData((Player) event.getDamager());
            int meleeLevel = playerData.getMeleeLevel();
            Player player = (Player) event.getDamager();
            PlayerInventory inv = player.getInventory();
            // Scans the tool keys for the one matching the main-hand item; map keys are distinct,
            // so at most one matches.
            for(Material m : tools.keySet()){
                if(m == inv.getItemInMainHand().getType()) {

                    // Meeting the requirement scales the damage; falling short cancels the hit
                    // instead.
                    if(playerData.getMeleeLevel() >= tools.get(m)){
                        double criticalChance;
                        // Critical chance grows by the interval per level until the cap: with an
                        // interval of 0.01 and a cap of 50, level 20 gets 0.2 and level 70 gets
                        // 0.5.
                        if(configData.getMeleeCriticalModifierLevelCap() > playerData.getMeleeLevel()){
                            criticalChance = plugin.getConfigData().getMeleeCriticalModifierInterval() * playerData.getMeleeLevel();
                        }else{
                            criticalChance = configData.getMeleeCriticalModifierInterval() * configData.getMeleeCriticalModifierLevelCap();
                        }
                        int rand = this.random.nextInt(100) + 1;
                        // These two branches together cover every level, and the bonus uses level
                        // minus one so level 1 deals plain damage; with an interval of 0.05 at
                        // level 5 the modifier is 0.2, so 10 damage becomes 12, or 24 on a
                        // critical.
                        if (configData.getMeleeDamageModifierLevelCap() >= meleeLevel) {
                            double modifier = this.plugin.getConfigData().getMeleeDamageModifierInterval() * (meleeLevel - 1);
                            double newDamage = event.getDamage() * (1 + modifier);
                            // rand is 1 to 100, so with a chance of 0.2 the rolls 1 through 20 land
                            // here and double the damage.
                            if (rand - 1 < criticalChance * 100) {
                                event.setDamage(newDamage * 2);
                                System.out.println("Critical Damage: " + newDamage * 2);
                            } else {
                                event.setDamage(newDamage);
                                System.out.println("Normal Damage: " + newDamage);
                            }
                        } else if (configData.getMeleeDamageModifierLevelCap() < meleeLevel) {
                            // Above the damage cap the bonus freezes at the cap's value: with a
                            // cap of 10 and an interval of 0.05, every higher level gets 0.45.
                            double modifier = configData.getMeleeDamageModifierInterval() * (configData.getMeleeDamageModifierLevelCap() - 1);
                            double newDamage = event.getDamage() * (1 + modifier);
                            if (rand - 1 < criticalChance * 100) {
                                event.setDamage(newDamage * 2);
                                System.out.println("Critical Damage: " + newDamage * 2);
                            } else {
                                event.setDamage(newDamage);
                                System.out.println("Normal Damage: " + newDamage);
                            }
                        }
                    }else{
                        if(m == inv.getItemInMainHand().getType() && playerData.getMeleeLevel() < tools.get(m)) {
                            // Cancelling the whole event means a player below the requirement
                            // deals no damage at all with that tool.
                            event.setCancelled(true);
                            player.sendMessage("You require melee level " + tools.get(m) + " to use that tool in combat!");
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onEntityKill(EntityDeathEvent event){
        // getKiller is non-null only when a player is credited with the kill, so deaths with no
        // player killer award nothing.
        if(event.getEntity().getKiller() != null){
            PlayerData playerData = this.plugin.getPlayerManager().getPlayerData(event.getEntity().getKiller());
            // Experience stops accruing once the level reaches the cap, and any kill credited to
            // the player counts, whatever weapon was used.
            if(configData.getMeleeLevelCap() > playerData.getMeleeLevel()) {
                // The amount comes from the config key "Experience." followed by the entity type
                // name; Bukkit's getInt yields 0 for a missing key, so unlisted entities add
                // nothing.
                int expGained = playerData.getMeleeExp() + plugin.getConfig().getInt("Experience." + event.getEntityType());
                playerData.setMeleeExp(expGained);
                int meleeLevel = playerData.getMeleeLevel();
                int meleeExp = playerData.getMeleeExp();
                Player player = event.getEntity().getKiller();
                // The threshold for a level is (2 × level − 1) × 1000: 1000 at level 1, 3000 at
                // level 2, 5000 at level 3.
                int expRequired = meleeLevel * 1000 + ((meleeLevel - 1) * 1000);
                // At most one level is gained per kill; surplus experience carries over and can
                // trigger another level-up on a later kill.
                if (expRequired <= meleeExp) {
                    playerData.setMeleeLevel(meleeLevel + 1);
                    playerData.setMeleeExp(meleeExp - expRequired);
                    // After the increment, the requirement shown is for the new level, and
                    // meleeLevel + 2 names the level after it.
                    player.sendMessage("Your melee skill is now level " + playerData.getMeleeLevel() + "!\n" + "You need " + (playerData.getMeleeLevel() * 1000 + ((playerData.getMeleeLevel() - 1) * 1000)) + " experience to reach level " + (meleeLevel + 2) + "!");
                }
                // Runs after every counted kill, showing progress against the current level's
                // threshold.
                player.sendMessage("Current EXP " + playerData.getMeleeExp() + "/" + (playerData.getMeleeLevel() * 1000 + ((playerData.getMeleeLevel() - 1) * 1000)));
            }
        }
    }
}

/*
 * Applies the ranged skill to arrows shot by players: damage from such an arrow is scaled, and can
 * turn critical, by the shooter's ranged level, and arrows launched at or above a configured level
 * are set burning. It reads levels from the plugin's player data and the intervals, caps and flame
 * level from config data captured at construction, and the instance registers itself for both
 * events. Unlike the melee handler it has no item requirement and awards no experience.
 */
package me.norvero.skills.skillhandlers;

import java.util.Random;

import me.norvero.skills.Skills;
import me.norvero.skills.data.ConfigData;
import me.norvero.skills.data.PlayerData;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;

public class Ranged implements Listener {

    private final Skills plugin;
    private final ConfigData configData;
    private final Random random;

    public Ranged(Skills plugin){
        this.plugin = plugin;
        this.configData = plugin.getConfigData();
        this.random = new Random();
        this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerAttack(EntityDamageByEntityEvent event){
        // For an arrow hit the arrow itself is the damager; the shooter is recovered from it, and
        // arrows whose shooter is not a player fail the next check.
        if(event.getDamager() instanceof Arrow){
            Projectile arrow = (Projectile)event.getDamager();
            if(arrow.getShooter() instanceof Player){
                Player player = (Player)arrow.getShooter();
                PlayerData playerData = this.plugin.getPlayerManager().getPlayerData(player);
                int rangedLevel = playerData.getRangedLevel();
                double criticalChance;
                // Same capped formula as melee: with an interval of 0.01 and a cap of 50, level 30
                // gives a chance of 0.3.
                if(configData.getRangedCriticalModifierLevelCap() > playerData.getRangedLevel()){
                    criticalChance = plugin.getConfigData().getRangedCriticalModifierInterval() * playerData.getRangedLevel();
                }else{
                    criticalChance = configData.getRangedCriticalModifierInterval() * configData.getRangedCriticalModifierLevelCap();
                }
                int rand = this.random.nextInt(100) + 1;
                if (configData.getRangedDamageModifierLevelCap() >= rangedLevel) {
                    double modifier = this.plugin.getConfigData().getRangedDamageModifierInterval() * (rangedLevel - 1);
                    double newDamage = event.getDamage() * (1 + modifier);
                    // rand − 1 runs from 0 to 99, so a chance of 0.3 makes 30 of the 100 rolls
                    // critical, doubling the scaled damage.
                    if (rand - 1 < criticalChance * 100) {
                        event.setDamage(newDamage * 2);
                        System.out.println("Critical Damage: " + newDamage * 2);
                    } else {
                        event.setDamage(newDamage);
                        System.out.println("Normal Damage: " + newDamage);
                    }
                } else if (configData.getRangedDamageModifierLevelCap() < rangedLevel) {
                    // Beyond the damage cap the modifier stays at interval × (cap − 1), so further
                    // levels add no damage.
                    double modifier = configData.getRangedDamageModifierInterval() * (configData.getRangedDamageModifierLevelCap() - 1);
                    double newDamage = event.getDamage() * (1 + modifier);
                    if (rand - 1 < criticalChance * 100) {
                        event.setDamage(newDamage * 2);
                        System.out.println("Critical Damage: " + newDamage * 2);
                    } else {
                        event.setDamage(newDamage);
                        System.out.println("Normal Damage: " + newDamage);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onArrowFire(ProjectileLaunchEvent event){
        if(event.getEntity() instanceof Arrow) {
            if(event.getEntity().getShooter() instanceof  Player){
                Player player = (Player) event.getEntity().getShooter();
                PlayerData playerData = this.plugin.getPlayerManager().getPlayerData(player);
                // The arrow burns for 200 ticks, ten seconds at the normal 20 ticks per second.
                if(playerData.getRangedLevel() >= configData.getFlameTyrantLevel()){
                    event.getEntity().setFireTicks(200);

                }
            }
        }
    }

}

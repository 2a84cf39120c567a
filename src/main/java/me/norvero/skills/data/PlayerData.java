/*
 * Mutable skill record for one player, keyed by UUID; PlayerManager fills its levels and
 * experience from file or new-profile defaults.
 */
package me.norvero.skills.data;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.entity.Player;

@Getter @Setter
public class PlayerData {

    private UUID uuid;
    private int meleeLevel;
    private int meleeExp;
    private int rangedLevel;
    private int rangedExp;

    public PlayerData(Player player) {
        this.uuid = player.getUniqueId();
    }
}

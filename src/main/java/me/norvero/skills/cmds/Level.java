/*
 * Handles the level command in the form "level <melee|ranged> <number>", which directly sets the
 * sender's level in their in-memory PlayerData. The new level reaches disk only when PlayerManager
 * saves that player on quit, kick or disable. Each refusal returns false, which makes Bukkit print
 * the command's usage text.
 */
package me.norvero.skills.cmds;

import lombok.AllArgsConstructor;

import me.norvero.skills.Skills;
import me.norvero.skills.data.PlayerData;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@AllArgsConstructor
public class Level implements CommandExecutor {

    private final Skills plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!sender.hasPermission("skills.level")) {
            sender.sendMessage("You don't have permission to do that!");
            return false;
        }
        if(!(sender instanceof Player)) {
            sender.sendMessage("Must be a player to do this!");
            return false;
        }
        final Player player = (Player) sender;
        // The data comes from PlayerManager's online map, which is filled when a player joins or
        // when the plugin enables.
        final PlayerData playerData = plugin.getPlayerManager().getPlayerData(player);
        // Exactly two arguments are needed, e.g. "melee 5"; any other count returns false before
        // parsing.
        if(args.length != 2) return false;
        int level;
        try {
            // Any int parses, including 0 or negative values; the configured level caps are not
            // checked here.
            level = Integer.parseInt(args[1]);
        } catch(final NumberFormatException nfe) {
            player.sendMessage(args[1] + " is not a number. Please enter a level number");
            return false;
        }
        // The skill name is matched ignoring case, so "MELEE" works too; an unknown name falls
        // through to the final false.
        if(args[0].equalsIgnoreCase("melee")) {
            playerData.setMeleeLevel(level);
            player.sendMessage("You have set your melee level to " + level);
            return true;
        }
        if(args[0].equalsIgnoreCase("ranged")) {
            playerData.setRangedLevel(level);
            player.sendMessage("You have set your ranged level to " + level);
            return true;
        }
        return false;
    }
}

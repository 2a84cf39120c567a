/*
 * Checks that starting the plug-in writes every default into config.yml while keeping a value the
 * user has set, and that the plugin honours that value. The test also checks the log lines printed
 * when the plug-in is enabled and disabled.
 */
package me.norvero.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SkillsTest extends ServerTest {

    @Test
    void startWritesEveryDefaultAndAnEditedSettingWins() throws Exception {
        // The file sets only the iron requirement. The other settings must come from the defaults.
        start("Skills: {Melee: {ToolRequirements: {Iron: 9}}}");
        assertTrue(output().startsWith("[Skills] Skills enabling"));
        final YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(folder, "plugins/Skills/config.yml"));
        assertEquals(100, config.getInt("Skills.Melee.LevelCap"));
        assertEquals(0.1, config.getDouble("Skills.Melee.DamageModifierInterval"));
        assertEquals(2, config.getInt("Skills.Melee.ToolRequirements.Stone"));
        assertEquals(9, config.getInt("Skills.Melee.ToolRequirements.Iron"));
        assertEquals(0.15, config.getDouble("Skills.Ranged.DamageModifierInterval"));
        assertEquals(20, config.getInt("Skills.Ranged.FlameTyrantLevel"));
        assertEquals(100, config.getInt("Experience.ZOMBIE"));
        // Arrows are not among the default experience entries.
        assertNull(config.get("Experience.ARROW"));
        // A new playerdata.yml starts with a sample entry under the "<playerUUID>" key.
        assertTrue(file("playerdata.yml").contains("<playerUUID>"));

        alice("melee", 5);
        // Level 5 is below the edited iron requirement of 9, so the hit is cancelled.
        assertTrue(server.attack("Alice", Material.IRON_SWORD, 4).isCancelled());
        assertTrue(output().contains("[Alice] You require melee level 9 to use that tool in combat!"));
        // Nothing about disabling is printed until disable() runs.
        assertFalse(output().contains("disabling"));
        server.disable();
        assertTrue(output().endsWith("[Skills] Skills disabling\n"));
    }
}

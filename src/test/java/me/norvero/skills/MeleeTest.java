/*
 * Checks how the melee level changes a player's hit on a zombie: a tool whose requirement is above
 * the level cancels the hit, and other hits are scaled by level. Most cases set the critical
 * interval to 0 so the damage can be compared exactly.
 */
package me.norvero.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

class MeleeTest extends ServerTest {

    /**
     * Hits with 4 damage and fails the test if the hit was cancelled.
     */
    private double hit(Material item) {
        final EntityDamageByEntityEvent hit = server.attack("Alice", item, 4);
        assertFalse(hit.isCancelled());
        return hit.getDamage();
    }

    @Test
    void aToolBelowItsRequirementCancelsTheHit() throws Exception {
        start("Skills: {Melee: {CriticalModifierInterval: 0}}");
        alice("melee", 3);
        assertTrue(server.attack("Alice", Material.IRON_PICKAXE, 4).isCancelled());
        assertTrue(output().endsWith("[Alice] You require melee level 4 to use that tool in combat!\n"));
        // At level 3 with the default interval of 0.1, the damage is 4 × (1 + 0.1 × 2) = 4.8. Bare
        // hands and a wood sword keep the plain 4.
        assertEquals(4.8, hit(Material.GOLD_SPADE), 1e-9);
        assertEquals(4, hit(Material.AIR));
        assertEquals(4, hit(Material.WOOD_SWORD));
    }

    @Test
    void damageGrowsWithLevelUntilItsCap() throws Exception {
        start("Skills: {Melee: {CriticalModifierInterval: 0, DamageModifierLevelCap: 6}}");
        final Player alice = alice("melee", 5);
        // At level 5 the damage is 4 × (1 + 0.1 × 4) = 5.6.
        assertEquals(5.6, hit(Material.DIAMOND_AXE), 1e-9);
        server.dispatch(alice, "/level melee 40");
        // At level 40 the cap of 6 applies, giving 4 × 1.5 = 6. Repeating the hit shows that no
        // random bonus is added while the interval is 0.
        for (int i = 0; i < 1000; i++) {
            assertEquals(6, hit(Material.STONE_SWORD), 1e-9);
        }
    }

    @Test
    void aCriticalDoublesTheDamage() throws Exception {
        start("Skills: {Melee: {CriticalModifierInterval: 1}}");
        alice("melee", 2);
        // Level 2 meets the default stone requirement of 2. The damage is 4 × 1.1 = 4.4, and a
        // critical doubles it to 8.8.
        assertEquals(8.8, hit(Material.STONE_HOE), 1e-9);
    }

    @Test
    void killsLevelUpOnReachingTheRequirementUntilTheCap() throws Exception {
        start("{Skills: {Melee: {LevelCap: 2}}, Experience: {ZOMBIE: 999, COW: 2}}");
        final Player alice = server.join("Alice");
        server.kill("Alice", EntityType.ZOMBIE);
        assertEquals(1, data(alice).getMeleeLevel());
        // 999 experience is not yet enough for level 2.
        assertEquals(999, data(alice).getMeleeExp());
        out.reset();
        server.kill("Alice", EntityType.COW);
        // 999 + 2 = 1001 raises the level to 2 and leaves 1 over, so level 2 took 1000.
        assertEquals("[Alice] Your melee skill is now level 2!\nYou need 3000 experience to reach level 3!\n"
                + "[Alice] Current EXP 1/3000\n", output());
        out.reset();
        server.kill("Alice", EntityType.ZOMBIE);
        // At the cap of 2, a kill prints nothing and adds no experience.
        assertEquals("", output());
        assertEquals(2, data(alice).getMeleeLevel());
        assertEquals(1, data(alice).getMeleeExp());
    }
}

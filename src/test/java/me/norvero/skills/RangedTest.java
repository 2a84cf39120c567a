/*
 * Checks that the ranged level raises the damage of a player's arrows up to the level cap, and
 * sets them on fire from the flame level. Arrows from other shooters, and other projectiles, are
 * left alone.
 */
package me.norvero.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.junit.jupiter.api.Test;

class RangedTest extends ServerTest {

    @Test
    void playerArrowsGrowWithLevelUntilTheCapAndOthersPass() throws Exception {
        start("Skills: {Ranged: {CriticalModifierInterval: 0, DamageModifierLevelCap: 3}}");
        final Player alice = alice("ranged", 2);
        // At level 2 with the default interval of 0.15, the damage is 4 × 1.15 = 4.6. A skeleton's
        // arrow and Alice's snowball keep 4.
        assertEquals(4.6, server.shoot(new Arrow(alice), 4).getDamage(), 1e-9);
        assertEquals(4, server.shoot(new Arrow(new LivingEntity(EntityType.SKELETON)), 4).getDamage());
        assertEquals(4, server.shoot(new Projectile(EntityType.SNOWBALL, alice), 4).getDamage());
        server.dispatch(alice, "/level ranged 9");
        // Level 9 is held to the cap of 3, giving 4 × 1.3 = 5.2 on every shot.
        for (int i = 0; i < 1000; i++) {
            assertEquals(5.2, server.shoot(new Arrow(alice), 4).getDamage(), 1e-9);
        }
    }

    @Test
    void arrowsBurnFromTheFlameTyrantLevel() throws Exception {
        start();
        final Player alice = alice("ranged", 19);
        final Arrow cold = new Arrow(alice);
        server.shoot(cold, 4);
        // At level 19, one below the default flame level of 20, the arrow is not set alight.
        assertEquals(0, cold.getFireTicks());
        server.dispatch(alice, "/level ranged 20");
        final Arrow burning = new Arrow(alice);
        server.shoot(burning, 4);
        // The fire is set on the arrow at launch, so it is read from the arrow object afterwards.
        assertEquals(200, burning.getFireTicks());
    }
}

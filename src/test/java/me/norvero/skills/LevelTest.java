/*
 * Checks the /level command that sets a player's melee or ranged level: an op changes its own
 * levels, and every refused call leaves the stored levels unchanged. Each case compares the exact
 * text printed to the sender with the stored profile.
 */
package me.norvero.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LevelTest extends ServerTest {

    /**
     * When the command refuses, the server prints this usage line to Alice after any message of
     * its own.
     */
    private static final String USAGE = "[Alice] /level <melee|ranged> <level>\n";

    @Test
    void anOpSetsItsOwnLevels() throws Exception {
        start();
        final Player alice = op("Alice");
        assertEquals("[Alice] You have set your melee level to 5\n", run(alice, "/level melee 5"));
        // The capital in "Ranged" still works, so the skill name is matched without regard to
        // case.
        assertEquals("[Alice] You have set your ranged level to 8\n", run(alice, "/level Ranged 8"));
        assertEquals(5, data(alice).getMeleeLevel());
        assertEquals(8, data(alice).getRangedLevel());
    }

    @Test
    void refusalsLeaveTheLevelsAlone() throws Exception {
        start();
        final Player bob = server.join("Bob");
        assertEquals("[Bob] You don't have permission to do that!\n[Bob] /level <melee|ranged> <level>\n",
                run(bob, "/level melee 5"));
        // The console has every permission, so this is refused only because it is not a player.
        assertEquals("[Console] Must be a player to do this!\n[Console] /level <melee|ranged> <level>\n",
                run(server.getConsole(), "level melee 5"));
        final Player alice = op("Alice");
        assertEquals(USAGE, run(alice, "/level melee"));
        assertEquals(USAGE, run(alice, "/level magic 5"));
        assertEquals("[Alice] x is not a number. Please enter a level number\n" + USAGE, run(alice, "/level melee x"));
        // Neither profile moved from level 1, its value for a new player.
        assertEquals(1, data(bob).getMeleeLevel());
        assertEquals(1, data(alice).getMeleeLevel());
    }
}

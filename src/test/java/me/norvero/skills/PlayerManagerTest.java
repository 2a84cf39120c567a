/*
 * Checks that player profiles survive a restart in the same folder. A profile is written when a
 * player joins, and it is saved when the player quits, is kicked, or the server shuts down.
 * Players who are already online when the plug-in starts are loaded too.
 */
package me.norvero.skills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class PlayerManagerTest extends ServerTest {

    @Test
    void newProfileIsWrittenAtOnceAndQuitKeepsItForTheNextStart() throws Exception {
        start();
        final Player alice = alice("melee", 7);
        // The file holds level 1, not 7, so the profile was written at the join, before /level
        // ran.
        assertTrue(file("playerdata.yml").contains(alice.getUniqueId() + ":\n    MeleeLevel: 1\n    MeleeExperience: 0"));
        server.dispatch(alice, "/level ranged 3");
        server.quit("Alice");
        restart();
        start();
        final Player back = server.join("Alice");
        assertEquals(7, data(back).getMeleeLevel());
        assertEquals(3, data(back).getRangedLevel());
        // A player who has never joined gets experience 0 and level 1.
        assertEquals(0, data(server.join("Bob")).getMeleeExp());
        assertEquals(1, data(server.getPlayer("Bob")).getMeleeLevel());
    }

    @Test
    void kickAndShutdownSaveAndPlayersOnlineAtStartAreLoaded() throws Exception {
        final Player carol = server.join("Carol");
        start();
        // Carol joined before the plug-in started and still gets a profile.
        assertEquals(1, data(carol).getMeleeLevel());
        alice("melee", 4);
        server.kick("Alice");
        // Bob never quits, so his level 6 is kept only by the save on shutdown in restart().
        server.dispatch(op("Bob"), "/level ranged 6");
        restart();
        final Player alice = server.join("Alice");
        final Player bob = server.join("Bob");
        start();
        assertEquals(4, data(alice).getMeleeLevel());
        assertEquals(6, data(bob).getRangedLevel());
    }
}

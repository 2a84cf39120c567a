package me.norvero.skills;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import me.norvero.skills.data.PlayerData;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server on a temporary folder, reading what it prints. */
abstract class ServerTest {

    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    Skills plugin;

    @BeforeEach
    void newServer() {
        server = new Server(folder, new PrintStream(out, true));
    }

    /** Writes the given lines to config.yml, if any, then enables the plug-in. */
    void start(String... config) throws Exception {
        if (config.length > 0) {
            final File file = new File(folder, "plugins/Skills/config.yml");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), Arrays.asList(config));
        }
        plugin = (Skills) server.enable();
    }

    void restart() {
        server.disable();
        newServer();
    }

    String output() {
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** What the command line prints. */
    String run(CommandSender sender, String line) {
        out.reset();
        server.dispatch(sender, line);
        return output();
    }

    Player op(String name) {
        final Player player = server.join(name);
        player.setOp(true);
        return player;
    }

    /** An op named Alice whose skill is set to the level by /level. */
    Player alice(String skill, int level) {
        final Player alice = op("Alice");
        server.dispatch(alice, "/level " + skill + " " + level);
        return alice;
    }

    PlayerData data(Player player) {
        return plugin.getPlayerManager().getPlayerData(player);
    }

    String file(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder, "plugins/Skills/" + name).toPath()), StandardCharsets.UTF_8);
    }
}

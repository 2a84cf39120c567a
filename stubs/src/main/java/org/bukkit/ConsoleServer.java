// Stand-in for a Bukkit server's console (no registry serves one): enables the plug-in in the
// folder it is started in, then plays the players' part from the lines on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public final class ConsoleServer {

    private static final String HELP = "Lines: join|quit|kick|op NAME, NAME /level ARGS, level ARGS,"
            + " attack NAME ITEM DAMAGE, kill NAME TYPE, shoot NAME DAMAGE, stop";

    private ConsoleServer() {
    }

    public static void main(String[] args) throws Exception {
        final Server server = new Server(new File("."), System.out);
        server.enable();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line.trim().split(" +"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(HELP);
            }
        }
        server.disable();
    }

    private static void run(Server server, String[] words) {
        switch (words[0]) {
            case "join":
                server.join(words[1]);
                break;
            case "quit":
                server.quit(words[1]);
                break;
            case "kick":
                server.kick(words[1]);
                break;
            case "op":
                server.getPlayer(words[1]).setOp(true);
                break;
            case "level":
                server.dispatch(server.getConsole(), String.join(" ", words));
                break;
            case "attack":
                print(server.attack(words[1], Material.valueOf(words[2]), Double.parseDouble(words[3])));
                break;
            case "kill":
                server.kill(words[1], EntityType.valueOf(words[2]));
                break;
            case "shoot":
                final Arrow arrow = new Arrow(server.getPlayer(words[1]));
                final EntityDamageByEntityEvent hit = server.shoot(arrow, Double.parseDouble(words[2]));
                System.out.println("Arrow fire ticks: " + arrow.getFireTicks());
                print(hit);
                break;
            default:
                if (words.length < 2 || !words[1].startsWith("/")) {
                    throw new IllegalArgumentException(words[0]);
                }
                final String command = String.join(" ", words).substring(words[0].length());
                server.dispatch(server.getPlayer(words[0]), command);
        }
    }

    private static void print(EntityDamageByEntityEvent hit) {
        System.out.println(hit.isCancelled() ? "The hit was cancelled" : "Damage dealt: " + hit.getDamage());
    }
}

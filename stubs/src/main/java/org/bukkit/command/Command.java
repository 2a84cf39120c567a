// Stand-in for the Bukkit API (no registry serves it): only what the Skills plug-in calls.
package org.bukkit.command;

public class Command {

    protected final String usage;

    public Command(String usage) {
        this.usage = usage;
    }
}

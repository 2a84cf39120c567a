// Stand-in for the Bukkit API (no registry serves it): only what the Skills plug-in calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;

public class Configuration extends ConfigurationSection {

    private final Options options = new Options();

    public Configuration() {
        super(new LinkedHashMap<String, Object>());
    }

    /** Records a default, read only where the path is not set. */
    public void addDefault(String path, Object value) {
        if (defaults == null) {
            defaults = new ConfigurationSection(new LinkedHashMap<String, Object>());
        }
        defaults.set(path, value);
    }

    public Options options() {
        return options;
    }

    /** Where copyDefaults is on, sets each default whose path is not set yet. */
    protected void copyDefaults() {
        if (options.copyDefaults && defaults != null) {
            for (final String path : defaults.getKeys(true)) {
                if (defaults.getConfigurationSection(path) == null && find(path) == null) {
                    set(path, defaults.get(path));
                }
            }
        }
    }

    public static class Options {

        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}

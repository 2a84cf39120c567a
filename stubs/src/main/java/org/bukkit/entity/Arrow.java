// Stand-in for the Bukkit API (no registry serves it): only what the Skills plug-in calls.
package org.bukkit.entity;

public class Arrow extends Projectile {

    public Arrow(LivingEntity shooter) {
        super(EntityType.ARROW, shooter);
    }
}

// Stand-in for the Bukkit API (no registry serves it): only what the Skills plug-in calls.
package org.bukkit.entity;

public class Projectile extends Entity {

    private final LivingEntity shooter;

    public Projectile(EntityType type, LivingEntity shooter) {
        super(type);
        this.shooter = shooter;
    }

    public LivingEntity getShooter() {
        return shooter;
    }
}

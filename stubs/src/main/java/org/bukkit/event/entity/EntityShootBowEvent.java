/* A stand-in for the Bukkit API (see README.md). */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Unlike Bukkit's, it holds no bow, and its projectile can't be replaced.
 */
public class EntityShootBowEvent extends EntityEvent {
	private final Entity projectile;
	private final float force;

	public EntityShootBowEvent(Entity shooter, Entity projectile, float force) {
		super(shooter);
		this.projectile = projectile;
		this.force = force;
	}

	public Entity getProjectile() {
		return projectile;
	}

	public float getForce() {
		return force;
	}
}

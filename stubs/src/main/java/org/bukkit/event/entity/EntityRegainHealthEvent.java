/* A stand-in for the Bukkit API (see README.md). */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
	private final RegainReason reason;

	public EntityRegainHealthEvent(Entity entity, RegainReason reason) {
		super(entity);
		this.reason = reason;
	}

	public RegainReason getRegainReason() {
		return reason;
	}

	/**
	 * Only four of Bukkit's regain reasons exist here.
	 */
	public enum RegainReason {
		SATIATED, REGEN, MAGIC, MAGIC_REGEN
	}
}

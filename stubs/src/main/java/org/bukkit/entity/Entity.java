/* A stand-in for the Bukkit API (see README.md): something with an id and a place in a world. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final UUID uuid;
	private final int id;
	private Location location;
	private boolean dead;

	public Entity(UUID uuid, Location location) {
		this.uuid = uuid;
		this.id = location.getWorld().nextEntityId();
		this.location = location.clone();
	}

	public Entity(Location location) {
		this(UUID.randomUUID(), location);
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}
}

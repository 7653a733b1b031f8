/*
 * A stand-in for the Bukkit API (see README.md): a player that keeps what it is sent. What a
 * client would tell a server (sprinting, blocking, falling ...) is set plainly; a move is made
 * through move().
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final Set<PotionEffectType> potionEffects = new HashSet<PotionEffectType>();
	private final ItemStack itemInHand = new ItemStack();
	/**
	 * Fixed from the server's gamemode setting when the player is made, unlike Bukkit's changeable
	 * mode; Bukkit.setServer must run first.
	 */
	private final GameMode gameMode = getServer().getDefaultGameMode();
	private boolean flying;
	private boolean sprinting;
	private boolean blocking;
	private float fallDistance;
	private double health = 20;
	private int foodLevel = 20;

	public Player(String name, UUID uuid, Location location) {
		super(uuid, location);
		this.name = name;
	}

	/**
	 * Moves by these differences: the move's event decides where the player ends.
	 */
	public PlayerMoveEvent move(double x, double y, double z) {
		Location from = getLocation();
		PlayerMoveEvent event = new PlayerMoveEvent(this, from, new Location(getWorld(), from.getX() + x, from.getY() + y, from.getZ() + z));
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			teleport(event.getTo());
		}
		return event;
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public boolean isOp() {
		return getServer().getOperators().contains(name);
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void kickPlayer(String message) {
		sendMessage(message);
		getServer().quit(this, message);
	}

	public void setBanned(boolean banned) {
		if (banned) {
			getServer().getBannedPlayers().add(name);
		} else {
			getServer().getBannedPlayers().remove(name);
		}
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/**
	 * The stand-in has no vehicles.
	 */
	public Entity getVehicle() {
		return null;
	}

	public boolean isOnGround() {
		// Worked out from the block just below the feet, not reported by a client as in Bukkit: y
		// 64 over dirt at 63 gives true.
		return getLocation().subtract(0, 0.001, 0).getBlock().getType() != Material.AIR;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * Unlike Bukkit, there is no range check; any value is kept.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public void damage(double amount) {
		// No damage event is called here, unlike Bukkit.
		health = Math.max(0, health - amount);
	}

	/**
	 * Here a player may fly in creative alone.
	 */
	public boolean getAllowFlight() {
		return gameMode == GameMode.CREATIVE;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isBlocking() {
		return blocking;
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return potionEffects.contains(type);
	}

	/**
	 * Gives the effect for good: the stand-in keeps no time.
	 */
	public void addPotionEffect(PotionEffectType type) {
		potionEffects.add(type);
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	/**
	 * False when a block other than air lies on the straight line to the other's feet.
	 */
	public boolean hasLineOfSight(Entity other) {
		// Sampled from the feet every 0.1 blocks, where Bukkit looks from the eyes.
		Location from = getLocation();
		Location to = other.getLocation();
		double distance = from.distance(to);
		for (double step = 0; step < distance; step += 0.1) {
			double part = step / distance;
			Location at = new Location(getWorld(), from.getX() + (to.getX() - from.getX()) * part, from.getY() + (to.getY() - from.getY()) * part, from.getZ() + (to.getZ() - from.getZ()) * part);
			if (at.getBlock().getType() != Material.AIR) {
				return false;
			}
		}
		return true;
	}
}

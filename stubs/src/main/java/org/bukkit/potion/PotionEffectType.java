/* A stand-in for the Bukkit API (see README.md): the effect that the plugins name. */
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType SPEED = new PotionEffectType();
}

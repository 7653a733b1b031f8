/* A stand-in for the Bukkit API (see README.md): the enchantment that the plugins name. */
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DIG_SPEED = new Enchantment();
}

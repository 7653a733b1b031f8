/* A stand-in for the Bukkit API (see README.md): an item in a hand. */
package org.bukkit.inventory;

import org.bukkit.enchantments.Enchantment;

public class ItemStack {

	/**
	 * The stand-in has no enchanted items.
	 */
	public boolean containsEnchantment(Enchantment enchantment) {
		return false;
	}
}

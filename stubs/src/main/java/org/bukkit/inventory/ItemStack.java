/* A stand-in for the Bukkit API (see README.md): an item, known here only by its enchantments. */
package org.bukkit.inventory;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final Set<Enchantment> enchantments = new HashSet<Enchantment>();

	public boolean containsEnchantment(Enchantment enchantment) {
		return enchantments.contains(enchantment);
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.add(enchantment);
	}
}

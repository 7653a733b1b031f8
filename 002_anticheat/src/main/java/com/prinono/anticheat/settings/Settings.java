/*
 * Holds fixed values shared as static fields: a list of food materials and two numeric thresholds.
 */
package com.prinono.anticheat.settings;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class Settings {
	/**
	 * The static block below fills this list once, when the class loads; final fixes the
	 * reference, not the list's contents.
	 */
	public final static List<Material> foods = new ArrayList<Material>();
	
	public final static Double eatingspeed = 0.105D;
	public final static Double maxflyx = 1.102D;
	
	static{
	foods.add(Material.RAW_CHICKEN);
	foods.add(Material.RAW_BEEF);
	foods.add(Material.RAW_FISH);
	foods.add(Material.RABBIT_STEW);
	foods.add(Material.MUSHROOM_SOUP);
	foods.add(Material.COOKED_BEEF);
	foods.add(Material.COOKED_CHICKEN);
	foods.add(Material.COOKED_FISH);
	foods.add(Material.COOKED_MUTTON);
	foods.add(Material.GOLDEN_APPLE);
	foods.add(Material.GOLDEN_CARROT);
	foods.add(Material.CARROT);
	foods.add(Material.APPLE);
	foods.add(Material.POTATO);
	foods.add(Material.POTATO_ITEM);
	foods.add(Material.POISONOUS_POTATO);
	foods.add(Material.BAKED_POTATO);
	}

}

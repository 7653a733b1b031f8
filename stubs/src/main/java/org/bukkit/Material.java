/* A stand-in for the Bukkit API (see README.md): the materials that the plugins name, with Minecraft 1.8's ids. */
package org.bukkit;

public enum Material {
	AIR(0), GRASS(2), DIRT(3), SAND(12), GRAVEL(13), SPONGE(19), LONG_GRASS(31), WHEAT(59), SUGAR_CANE_BLOCK(83),
	NETHERRACK(87), SOUL_SAND(88), COCOA(127), CARROT(141), POTATO(142), DOUBLE_PLANT(175), APPLE(260),
	MUSHROOM_SOUP(282), SEEDS(295), GOLDEN_APPLE(322), SUGAR_CANE(338), RAW_FISH(349), COOKED_FISH(350),
	PUMPKIN_SEEDS(361), MELON_SEEDS(362), RAW_BEEF(363), COOKED_BEEF(364), RAW_CHICKEN(365), COOKED_CHICKEN(366),
	POTATO_ITEM(392), BAKED_POTATO(393), POISONOUS_POTATO(394), GOLDEN_CARROT(396), RABBIT_STEW(413), COOKED_MUTTON(424);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}

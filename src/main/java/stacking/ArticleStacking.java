/*
 * Loads the enchantment configuration once, when the mod initializes.
 */
package stacking;

import net.fabricmc.api.ModInitializer;

import stacking.config.EnchantmentConfig;

public class ArticleStacking implements ModInitializer {

	@Override
	public void onInitialize() {
		EnchantmentConfig.load();
	}
}

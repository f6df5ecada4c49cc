/*
 * Overrides several Enchantment methods at their head, consulting EnchantmentConfig on each call.
 * Where a hook sets no return value, the original method runs. Vanilla enchantments are recognised
 * by the translation key of their description. That key drives configured max levels, a widened
 * cost window for those same enchantments, and Power being allowed on swords. areCompatible
 * answers true for configured exclusive pairs, and getFullname is replaced to print the level as a
 * plain number. getMaxLevel and the two cost hooks must agree on which keys are overridden.
 */
package stacking.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import stacking.config.EnchantmentConfig;

@Mixin(value = Enchantment.class, priority = 1000)
public class EnchantmentCompatibilityMixin {

	/**
	 * Returns "" when the description is not a translatable component. No comparison below matches
	 * "", so such enchantments keep their original behaviour.
	 */
	@Unique
	private String getEnchantmentKey() {
		// The mixin class is not declared a subtype of Enchantment, so the cast goes through
		// Object; at runtime this is the Enchantment.
		Enchantment self = (Enchantment) (Object) this;
		if (self.description().getContents() instanceof TranslatableContents translatable) {
			return translatable.getKey();
		}
		return "";
	}

	/**
	 * Replaces getFullname entirely. It copies the description so styling the copy leaves the
	 * shared component untouched, and appends the level as a decimal number, so Sharpness at level
	 * 10 reads "Sharpness 10".
	 */
	@Inject(method = "getFullname", at = @At("HEAD"), cancellable = true)
	private static void onGetFullname(Holder<Enchantment> enchantment, int level, CallbackInfoReturnable<Component> cir) {
		MutableComponent name = enchantment.value().description().copy();

		if (enchantment.is(EnchantmentTags.CURSE)) {
			name.withStyle(ChatFormatting.RED);
		} else {
			name.withStyle(ChatFormatting.GRAY);
		}

		// The suffix is dropped only for level 1 of an enchantment whose max is 1. This
		// getMaxLevel call passes through onGetMaxLevel, so Mending with its configured max set to
		// 3 shows "Mending 1".
		if (level != 1 || enchantment.value().getMaxLevel() != 1) {
			name.append(Component.literal(" " + level));
		}

		cir.setReturnValue(name);
	}

	@Inject(method = "getMaxLevel", at = @At("HEAD"), cancellable = true)
	private void onGetMaxLevel(CallbackInfoReturnable<Integer> cir) {
		String key = getEnchantmentKey();

		// Multishot is always overridden, with the configured level when enabled and 1 otherwise,
		// and returns before the chain below.
		if ("enchantment.minecraft.multishot".equals(key)) {
			if (EnchantmentConfig.enableMultishotMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelMultishot);
			else cir.setReturnValue(1);
			return;
		}

		// The others are overridden only while their flag is on. Otherwise nothing is set and the
		// original getMaxLevel runs.
		if ("enchantment.minecraft.protection".equals(key) && EnchantmentConfig.enableProtectionMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelProtection);
		else if ("enchantment.minecraft.sharpness".equals(key) && EnchantmentConfig.enableSharpnessMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelSharpness);
		else if ("enchantment.minecraft.power".equals(key) && EnchantmentConfig.enablePowerMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelPower);
		else if ("enchantment.minecraft.efficiency".equals(key) && EnchantmentConfig.enableEfficiencyMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelEfficiency);
		else if ("enchantment.minecraft.unbreaking".equals(key) && EnchantmentConfig.enableUnbreakingMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelUnbreaking);
		else if ("enchantment.minecraft.fortune".equals(key) && EnchantmentConfig.enableFortuneMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelFortune);
		else if ("enchantment.minecraft.looting".equals(key) && EnchantmentConfig.enableLootingMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelLooting);
		else if ("enchantment.minecraft.mending".equals(key) && EnchantmentConfig.enableMendingMaxLevel) cir.setReturnValue(EnchantmentConfig.maxLevelMending);
	}

	/**
	 * For enchantments whose max-level override is on, every level gets the same cost window of 1
	 * to 1000000, whatever its level argument, so cost no longer separates levels.
	 */
	@Inject(method = "getMinCost", at = @At("HEAD"), cancellable = true)
	private void onGetMinCost(int level, CallbackInfoReturnable<Integer> cir) {
		String key = getEnchantmentKey();
		if (isAnyMaxLevelEnabledForKey(key)) {
			cir.setReturnValue(1);
		}
	}

	@Inject(method = "getMaxCost", at = @At("HEAD"), cancellable = true)
	private void onGetMaxCost(int level, CallbackInfoReturnable<Integer> cir) {
		String key = getEnchantmentKey();
		if (isAnyMaxLevelEnabledForKey(key)) {
			cir.setReturnValue(1000000);
		}
	}

	/**
	 * Same key list as onGetMaxLevel, but Multishot counts here only when its flag is on. Keep
	 * both lists in step when adding an enchantment.
	 */
	@Unique
	private boolean isAnyMaxLevelEnabledForKey(String key) {
		return ("enchantment.minecraft.multishot".equals(key) && EnchantmentConfig.enableMultishotMaxLevel) ||
				("enchantment.minecraft.protection".equals(key) && EnchantmentConfig.enableProtectionMaxLevel) ||
				("enchantment.minecraft.sharpness".equals(key) && EnchantmentConfig.enableSharpnessMaxLevel) ||
				("enchantment.minecraft.power".equals(key) && EnchantmentConfig.enablePowerMaxLevel) ||
				("enchantment.minecraft.efficiency".equals(key) && EnchantmentConfig.enableEfficiencyMaxLevel) ||
				("enchantment.minecraft.unbreaking".equals(key) && EnchantmentConfig.enableUnbreakingMaxLevel) ||
				("enchantment.minecraft.fortune".equals(key) && EnchantmentConfig.enableFortuneMaxLevel) ||
				("enchantment.minecraft.looting".equals(key) && EnchantmentConfig.enableLootingMaxLevel) ||
				("enchantment.minecraft.mending".equals(key) && EnchantmentConfig.enableMendingMaxLevel);
	}

	/**
	 * Only ever forces true, for Power on an item in the swords tag. All other cases fall through
	 * to the original check.
	 */
	@Inject(method = "isSupportedItem", at = @At("HEAD"), cancellable = true)
	private void onIsSupportedItem(ItemStack item, CallbackInfoReturnable<Boolean> cir) {
		String key = getEnchantmentKey();

		if (EnchantmentConfig.swordPowerCompat) {
			if ("enchantment.minecraft.power".equals(key) && item.is(ItemTags.SWORDS)) {
				cir.setReturnValue(true);
			}
		}
	}

	@Inject(method = "areCompatible", at = @At("HEAD"), cancellable = true)
	private static void onAreCompatible(Holder<Enchantment> enchantment, Holder<Enchantment> other, CallbackInfoReturnable<Boolean> cir) {
		// A pair with the same registry key returns without a value so the original decides.
		// Without this, two Sharpness entries would pass the DAMAGE_EXCLUSIVE rule below. Holders
		// without a key skip this guard.
		if (enchantment.unwrapKey().isPresent() && enchantment.unwrapKey().equals(other.unwrapKey())) {
			return;
		}

		// Rules are tried in order, and the first match answers true. If none match, the original
		// areCompatible runs.
		if (EnchantmentConfig.protectionCompat && enchantment.is(EnchantmentTags.ARMOR_EXCLUSIVE) && other.is(EnchantmentTags.ARMOR_EXCLUSIVE)) {
			cir.setReturnValue(true); return;
		}
		if (EnchantmentConfig.damageCompat && enchantment.is(EnchantmentTags.DAMAGE_EXCLUSIVE) && other.is(EnchantmentTags.DAMAGE_EXCLUSIVE)) {
			cir.setReturnValue(true); return;
		}
		if (EnchantmentConfig.bowCompat && ((enchantment.is(Enchantments.INFINITY) && other.is(Enchantments.MENDING)) || (enchantment.is(Enchantments.MENDING) && other.is(Enchantments.INFINITY)))) {
			cir.setReturnValue(true); return;
		}
		if (EnchantmentConfig.crossbowCompat && ((enchantment.is(Enchantments.MULTISHOT) && other.is(Enchantments.PIERCING)) || (enchantment.is(Enchantments.PIERCING) && other.is(Enchantments.MULTISHOT)))) {
			cir.setReturnValue(true); return;
		}
		// Unlike the pair rules, this needs Riptide on one side and Loyalty or Channeling on
		// either side. Riptide with Loyalty passes, but Riptide with Sharpness does not.
		if (EnchantmentConfig.tridentCompat) {
			boolean isRiptide = enchantment.is(Enchantments.RIPTIDE) || other.is(Enchantments.RIPTIDE);
			boolean isLoyaltyOrChanneling = enchantment.is(Enchantments.LOYALTY) || other.is(Enchantments.LOYALTY) || enchantment.is(Enchantments.CHANNELING) || other.is(Enchantments.CHANNELING);
			if (isRiptide && isLoyaltyOrChanneling) { cir.setReturnValue(true); return; }
		}
		if (EnchantmentConfig.bootsCompat && ((enchantment.is(Enchantments.FROST_WALKER) && other.is(Enchantments.DEPTH_STRIDER)) || (enchantment.is(Enchantments.DEPTH_STRIDER) && other.is(Enchantments.FROST_WALKER)))) {
			cir.setReturnValue(true); return;
		}
		if (EnchantmentConfig.toolCompat && ((enchantment.is(Enchantments.SILK_TOUCH) && other.is(Enchantments.FORTUNE)) || (enchantment.is(Enchantments.FORTUNE) && other.is(Enchantments.SILK_TOUCH)))) {
			cir.setReturnValue(true); return;
		}
	}
}

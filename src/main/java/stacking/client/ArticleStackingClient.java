package stacking.client;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import stacking.config.EnchantmentConfig;

// Client-side entry point. 
public class ArticleStackingClient implements ClientModInitializer {
	
	// A regular expression used to extract base attack damage numbers from vanilla item tooltips.
	private static final Pattern DAMAGE_PATTERN = Pattern.compile("([0-9]+(\\.[0-9]+)?)");

	@Override
	public void onInitializeClient() {
		ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {

			// Nothing to do for a missing or empty stack
			if (stack == null || stack.isEmpty()) {
				return;
			}

			// Enchantment Logic
			ItemEnchantments enchantments = stack.getEnchantments();
			if (!enchantments.isEmpty()) {
				for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
					Holder<Enchantment> holder = entry.getKey();
					int level = entry.getIntValue();

					// Use description().getString() to get the localized name.
					String baseName = holder.value().description().getString();

					// Start at 1 to skip line 0, the item name.
					for (int i = 1; i < lines.size(); i++) {
						Component line = lines.get(i);
						String text = line.getString();
						
						// Rebuild the first line that starts (within a short prefix) with the enchantment name,
						// showing the plain level number and coloring curses red
						int idx = text.indexOf(baseName);
						// Accept the name only near the start of the line (up to five leading
						// blanks, such as indentation) so a line that merely mentions it
						// further along, like Protection in Fire Protection, is left alone.
						if (idx != -1 && idx <= 5 && text.substring(0, idx).isBlank()) {
							String prefix = text.substring(0, idx);
							MutableComponent newEnchLine = Component.literal(prefix + baseName);
							
							// The level is dropped only for single-level enchantments. Sharpness
							// at level 7 shows "Sharpness 7" as plain digits.
							if (!(level == 1 && holder.value().getMaxLevel() == 1)) {
								newEnchLine.append(" " + level);
							}
							
							if (holder.is(EnchantmentTags.CURSE)) {
								newEnchLine.withStyle(ChatFormatting.RED);
							} else {
								newEnchLine.withStyle(ChatFormatting.GRAY);
							}
							lines.set(i, newEnchLine);
							// Only the first matching line per enchantment is rewritten.
							break;
						}
					}
				}
			}

			// Damage Scaling Tooltip Logic
			if (!EnchantmentConfig.enableDamageScaling) return;

			boolean isSpear = false;
			if (EnchantmentConfig.damageScalingSpears) {
				String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
				// Spear-like items are recognized by the words in their registry path, in any
				// namespace.
				isSpear = itemId.contains("spear") || itemId.contains("lance") || itemId.contains("halberd");
			}

			boolean isEligible = (EnchantmentConfig.damageScalingSwords && stack.is(ItemTags.SWORDS))
					|| (EnchantmentConfig.damageScalingAxes && stack.is(ItemTags.AXES))
					|| (EnchantmentConfig.damageScalingBows && (stack.getItem() instanceof BowItem || stack.getItem() instanceof CrossbowItem))
					|| isSpear
					|| (EnchantmentConfig.damageScalingMaces && stack.getItem() instanceof MaceItem);

			if (!isEligible) return;

			// Sums every enchantment's level, curses and unrelated enchantments included.
			int totalLevel = 0;
			for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
				totalLevel += entry.getIntValue();
			}

			if (totalLevel <= 0) return;

			// With Sharpness 5, Unbreaking 3 and 1.5 per level, this is 8 × 1.5 = 12.
			double extraDamage = totalLevel * EnchantmentConfig.damagePerLevel;
			boolean replaced = false;

			for (int i = 0; i < lines.size(); i++) {
				String text = lines.get(i).getString();

				// Attack damage lines, in Chinese or English
				if (text.contains("攻击伤害") || text.contains("攻击力") || text.contains("Attack Damage")) {
					// The first number on the line is taken as the base. " 7 Attack Damage" gives
					// 7 + 12 = 19.
					Matcher matcher = DAMAGE_PATTERN.matcher(text);

					if (matcher.find()) {
						try {
							double baseValue = Double.parseDouble(matcher.group(1));
							double totalDamage = baseValue + extraDamage;

							// Whole totals print without decimals (19.0 becomes "19"); others keep
							// one decimal.
							String formatted = (totalDamage % 1.0 == 0.0)
									? String.format("%.0f", totalDamage)
									: String.format("%.1f", totalDamage);

							if (text.contains("Attack Damage")) {
								lines.set(i, Component.literal(" " + formatted + " Attack Damage").withStyle(ChatFormatting.DARK_GREEN));
							} else {
								lines.set(i, Component.literal(" " + formatted + " 攻击力").withStyle(ChatFormatting.DARK_GREEN));
							}
							replaced = true;
							break;
						} catch (NumberFormatException ignored) {
						}
					}
				}
			}

			// No damage line was rewritten (bows and crossbows usually have none), so a main-hand
			// section showing only the bonus is appended.
			if (!replaced) {
				lines.add(Component.empty());
				lines.add(Component.translatable("item.modifiers.mainhand").withStyle(ChatFormatting.GRAY));
				String formattedExtra = (extraDamage % 1.0 == 0.0) ? String.format("%.0f", extraDamage) : String.format("%.1f", extraDamage);
				lines.add(Component.literal(" +" + formattedExtra + " ").append(Component.translatable("attribute.name.generic.attack_damage")).withStyle(ChatFormatting.DARK_GREEN));
			}
		});
	}
}

/* Stand-in for Minecraft's Enchantment, not the real one: vanilla's answers from the facts in vanilla.txt. */
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, int maxLevel, Cost minCost, Cost maxCost, TagKey<Item> supportedItems, Predicate<Holder<Enchantment>> exclusiveSet) {
    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }

    /** The name, red for a curse and gray otherwise, then the level unless it is 1 of a single-level enchantment. */
    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        MutableComponent name = enchantment.value().description().copy();
        name.withStyle(enchantment.is(EnchantmentTags.CURSE) ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || enchantment.value().getMaxLevel() != 1) {
            name.append(" ").append(Component.translatable("enchantment.level." + level));
        }
        return name;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getMinCost(int level) {
        return minCost.calculate(level);
    }

    public int getMaxCost(int level) {
        return maxCost.calculate(level);
    }

    public boolean isSupportedItem(ItemStack item) {
        return item.is(supportedItems);
    }

    /** False for the same enchantment, or when either one's exclusive set holds the other. */
    public static boolean areCompatible(Holder<Enchantment> enchantment, Holder<Enchantment> other) {
        return !enchantment.equals(other) && !enchantment.value().exclusiveSet().test(other) && !other.value().exclusiveSet().test(enchantment);
    }
}

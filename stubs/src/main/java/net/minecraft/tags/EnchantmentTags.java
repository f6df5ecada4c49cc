/* Stand-in for Minecraft's EnchantmentTags, not the real one: the tags the mod reads. */
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentTags {
    public static final TagKey<Enchantment> CURSE = new TagKey<>(ResourceLocation.parse("curse"));
    public static final TagKey<Enchantment> ARMOR_EXCLUSIVE = new TagKey<>(ResourceLocation.parse("exclusive_set/armor"));
    public static final TagKey<Enchantment> DAMAGE_EXCLUSIVE = new TagKey<>(ResourceLocation.parse("exclusive_set/damage"));
}

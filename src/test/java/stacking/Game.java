/*
 * Test helpers that look up enchantments and items by id in BuiltInRegistries and set
 * EnchantmentConfig's static fields by name through reflection.
 */
package stacking;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

/** Items and enchantments of the stand-in game, by name. */
final class Game {
    static Holder<Enchantment> enchantment(String name) {
        return BuiltInRegistries.ENCHANTMENT.getHolder(ResourceLocation.parse(name));
    }

    /** An item with enchantments given as name, level, name, level... */
    static ItemStack stack(String item, Object... enchantments) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getHolder(ResourceLocation.parse(item)).value());
        // Arguments come in name, level pairs; an odd count, a name that is not a String or a
        // level that is not an Integer throws.
        for (int i = 0; i < enchantments.length; i += 2) stack.enchant(enchantment((String) enchantments[i]), (Integer) enchantments[i + 1]);
        return stack;
    }

    static void set(String configField, Object value) throws ReflectiveOperationException {
        // getField sees only public fields, so a misspelt or non-public name throws
        // NoSuchFieldException; the target is null because the fields are static.
        stacking.config.EnchantmentConfig.class.getField(configField).set(null, value);
    }
}

/* Stand-in for Minecraft's ItemStack, not the real one: one item with its enchantments, and its tooltip as the game builds it. */
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
    public static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new DecimalFormat("#.##");
    private final Item item;
    private final ItemEnchantments enchantments = new ItemEnchantments();

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        // Here only a null item is empty; the game's isEmpty also counts air and a count of zero
        // or less.
        return item == null;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.wrapAsHolder(item).is(tag);
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.set(enchantment, level);
    }

    /** The name, a line per enchantment, the main-hand attack damage; then Fabric's tooltip event. */
    public List<Component> getTooltipLines(Item.TooltipContext context, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        lines.add(Component.translatable("item." + id.getNamespace() + "." + id.getPath()));
        enchantments.entrySet().forEach(entry -> lines.add(Enchantment.getFullname(entry.getKey(), entry.getIntValue())));
        if (item.getAttackDamage() > 0) {
            lines.add(Component.empty());
            lines.add(Component.translatable("item.modifiers.mainhand").withStyle(ChatFormatting.GRAY));
            lines.add(Component.literal(" " + ATTRIBUTE_MODIFIER_FORMAT.format(item.getAttackDamage()) + " ")
                    .append(Component.translatable("attribute.name.generic.attack_damage")).withStyle(ChatFormatting.DARK_GREEN));
        }
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }
}

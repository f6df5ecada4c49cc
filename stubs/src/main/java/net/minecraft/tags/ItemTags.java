/* Stand-in for Minecraft's ItemTags, not the real one: the tags the mod reads. */
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> SWORDS = new TagKey<>(ResourceLocation.parse("swords"));
    public static final TagKey<Item> AXES = new TagKey<>(ResourceLocation.parse("axes"));
}

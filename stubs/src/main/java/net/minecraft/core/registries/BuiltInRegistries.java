/* Stand-in for Minecraft's BuiltInRegistries, not the real one, filled from vanilla.txt at first use. */
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    /** The game keeps enchantments in the server's data-driven registries; the stand-in keeps them here. */
    public static final Registry<Enchantment> ENCHANTMENT = new Registry<>();

    static {
        Bootstrap.bootStrap();
    }
}

/*
 * Stand-in for Minecraft's EnchantmentHelper, not the real one. The stand-in enchantments carry no
 * effect components: the damage stays as given, and the projectile count gets vanilla's one effect
 * on it, Multishot's two more projectiles per level.
 */
package net.minecraft.world.item.enchantment;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static float modifyDamage(ServerLevel level, ItemStack tool, Entity target, DamageSource damageSource, float damage) {
        return damage;
    }

    public static int processProjectileCount(ServerLevel level, ItemStack tool, Entity shooter, int count) {
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : tool.getEnchantments().entrySet()) {
            if (entry.getKey().is(Enchantments.MULTISHOT)) count += 2 * entry.getIntValue();
        }
        return count;
    }
}

/*
 * Stand-in for Minecraft's EnchantmentHelper, not the real one. The stand-in enchantments carry no
 * effect components, so vanilla's pass over them leaves the damage and the projectile count as given.
 */
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static float modifyDamage(ServerLevel level, ItemStack tool, Entity target, DamageSource damageSource, float damage) {
        return damage;
    }

    public static int processProjectileCount(ServerLevel level, ItemStack tool, Entity shooter, int count) {
        return count;
    }
}

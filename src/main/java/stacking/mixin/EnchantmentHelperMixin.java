/*
 * Hooks into EnchantmentHelper, reading EnchantmentConfig on every call. After modifyDamage
 * computes its result, eligible weapons get a flat bonus from the sum of all their enchantment
 * levels. The projectile count is replaced by the Multishot level whenever that level exceeds 1.
 */
package stacking.mixin;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import stacking.config.EnchantmentConfig;

@Mixin(EnchantmentHelper.class)
public class EnchantmentHelperMixin {

    /**
     * A weapon qualifies if any enabled category matches it. Spears are detected by substring in
     * the item ID path only, so "iron_spear" or "war_halberd" from any namespace counts, and no
     * tag is needed.
     */
    @Unique
    private static boolean isEligibleWeapon(ItemStack tool) {
        if (tool == null || tool.isEmpty()) return false;
        boolean isSpear = false;
        if (EnchantmentConfig.damageScalingSpears) {
            String itemId = BuiltInRegistries.ITEM.getKey(tool.getItem()).getPath();
            isSpear = itemId.contains("spear") || itemId.contains("lance") || itemId.contains("halberd");
        }
        return (EnchantmentConfig.damageScalingSwords && tool.is(ItemTags.SWORDS)) ||
                (EnchantmentConfig.damageScalingAxes && tool.is(ItemTags.AXES)) ||
                (EnchantmentConfig.damageScalingBows && (tool.getItem() instanceof BowItem || tool.getItem() instanceof CrossbowItem)) ||
                isSpear ||
                (EnchantmentConfig.damageScalingMaces && tool.getItem() instanceof MaceItem);
    }

    /**
     * Injected at RETURN, so the bonus is added on top of the damage the original method already
     * computed.
     */
    @Inject(method = "modifyDamage", at = @At("RETURN"), cancellable = true)
    private static void onModifyDamage(
            ServerLevel serverLevel,
            ItemStack itemStack,
            Entity victim,
            DamageSource damageSource,
            float damage,
            CallbackInfoReturnable<Float> cir) {

        if (!EnchantmentConfig.enableDamageScaling) return;
        if (!isEligibleWeapon(itemStack)) return;

        // Every enchantment counts, Unbreaking and curses included. For example, Sharpness 5 plus
        // Unbreaking 3 at 1.5 per level adds 8 × 1.5 = 12.
        int totalLevel = 0;
        ItemEnchantments enchantments = itemStack.getEnchantments();
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            totalLevel += entry.getIntValue();
        }

        if (totalLevel > 0) {
            float extraDamage = totalLevel * EnchantmentConfig.damagePerLevel;
            cir.setReturnValue(cir.getReturnValue() + extraDamage);
        }
    }

    /**
     * Returns the level of the first Multishot entry, or 0 for a null or empty stack or one
     * without Multishot.
     */
    @Unique
    private static int getMultishotLevel(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return 0;
        ItemEnchantments enchantments = stack.getEnchantments();
        for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
            Holder<Enchantment> holder = entry.getKey();
            if (holder.is(Enchantments.MULTISHOT)) {
                return entry.getIntValue();
            }
        }
        return 0;
    }

    /**
     * With Multishot above level 1, the count becomes its level and the incoming count is ignored.
     * For example, Multishot 5 gives 5. Otherwise, Multishot 1 included, the original method runs.
     */
    @Inject(method = "processProjectileCount", at = @At("HEAD"), cancellable = true)
    private static void onProcessProjectileCount(ServerLevel serverLevel, ItemStack weapon, Entity shooter, int count, CallbackInfoReturnable<Integer> cir) {
        int multishotLevel = getMultishotLevel(weapon);

        if (multishotLevel > 1) {
            cir.setReturnValue(multishotLevel);
        }
    }
}

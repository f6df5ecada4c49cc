/*
 * Checks, inside the game class loader through InLauncher, how the mod changes enchantments:
 * names, max levels and costs, allowed items and pairs, the damage bonus, projectile counts and
 * BowMultishotTracker. Tests change EnchantmentConfig's public static fields, either directly or
 * by name through Game.set. reset() reloads the config after each test, so no change carries over
 * to the next one.
 */
package stacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stacking.Game.enchantment;
import static stacking.Game.set;
import static stacking.Game.stack;

import host.InLauncher;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import stacking.config.EnchantmentConfig;
import stacking.util.BowMultishotTracker;

@ExtendWith(InLauncher.class)
class EnchantmentRulesTest {
    @AfterEach
    void reset() {
        EnchantmentConfig.load();
    }

    @Test
    void fullNamesShowPlainNumbersAndColours() {
        MutableComponent sharpness = (MutableComponent) Enchantment.getFullname(enchantment("sharpness"), 7);
        assertEquals("Sharpness 7", sharpness.getString());
        assertEquals(ChatFormatting.GRAY, sharpness.getStyle());
        // Levels past the usual numerals also show as plain digits.
        assertEquals("Sharpness 12", Enchantment.getFullname(enchantment("sharpness"), 12).getString());
        assertEquals(ChatFormatting.RED, ((MutableComponent) Enchantment.getFullname(enchantment("vanishing_curse"), 1)).getStyle());
        assertEquals("Mending", Enchantment.getFullname(enchantment("mending"), 1).getString());
    }

    /** Each override: max level, then the cost window, only while its switch is on. */
    @Test
    void maxLevelsAndCostsFollowTheirSwitches() throws ReflectiveOperationException {
        for (String name : List.of("protection", "sharpness", "power", "efficiency", "unbreaking", "fortune", "looting", "mending", "multishot")) {
            Enchantment enchantment = enchantment(name).value();
            // For "protection" this gives "Protection", so the switch is enableProtectionMaxLevel
            // and the level field is maxLevelProtection.
            String field = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            // Vanilla values are read first, with costs at level 3, for comparison once only the
            // level field has changed.
            int vanillaMax = enchantment.getMaxLevel();
            int vanillaMinCost = enchantment.getMinCost(3);
            int vanillaMaxCost = enchantment.getMaxCost(3);
            set("maxLevel" + field, 42);
            // Setting only the level field changes nothing while the switch is off.
            assertEquals(vanillaMax, enchantment.getMaxLevel(), name);
            assertEquals(vanillaMinCost, enchantment.getMinCost(3), name);
            assertEquals(vanillaMaxCost, enchantment.getMaxCost(3), name);
            set("enable" + field + "MaxLevel", true);
            // With the switch on, the max level is 42 and the cost window widens to 1..1000000.
            // The switch stays on, and reset() undoes it.
            assertEquals(42, enchantment.getMaxLevel(), name);
            assertEquals(1, enchantment.getMinCost(3), name);
            assertEquals(1000000, enchantment.getMaxCost(3), name);
        }
    }

    @Test
    void powerGoesOnSwordsOnlyWithItsSwitch() {
        Enchantment power = enchantment("power").value();
        assertTrue(power.isSupportedItem(stack("diamond_sword")));
        assertTrue(power.isSupportedItem(stack("bow")));
        assertFalse(power.isSupportedItem(stack("diamond_axe")));
        EnchantmentConfig.swordPowerCompat = false;
        assertFalse(power.isSupportedItem(stack("diamond_sword")));
    }

    @Test
    void compatibilityRulesInBothOrdersUntilSwitchedOff() throws ReflectiveOperationException {
        // Each row holds a switch field and two enchantments that the rule lets go together;
        // tridentCompat covers two rows.
        String[][] rules = {
                {"protectionCompat", "protection", "blast_protection"}, {"damageCompat", "smite", "sharpness"},
                {"bowCompat", "infinity", "mending"}, {"crossbowCompat", "multishot", "piercing"},
                {"tridentCompat", "riptide", "loyalty"}, {"tridentCompat", "channeling", "riptide"},
                {"bootsCompat", "frost_walker", "depth_strider"}, {"toolCompat", "silk_touch", "fortune"}};
        // The switch is set back to true after each row, so the second tridentCompat row starts
        // with it on.
        for (String[] rule : rules) {
            assertTrue(Enchantment.areCompatible(enchantment(rule[1]), enchantment(rule[2])), rule[0]);
            assertTrue(Enchantment.areCompatible(enchantment(rule[2]), enchantment(rule[1])), rule[0]);
            set(rule[0], false);
            assertFalse(Enchantment.areCompatible(enchantment(rule[1]), enchantment(rule[2])), rule[0]);
            assertFalse(Enchantment.areCompatible(enchantment(rule[2]), enchantment(rule[1])), rule[0]);
            set(rule[0], true);
        }
        // Even with every rule on, an enchantment is not compatible with itself.
        assertFalse(Enchantment.areCompatible(enchantment("sharpness"), enchantment("sharpness")));
        assertFalse(Enchantment.areCompatible(enchantment("protection"), enchantment("protection")));
    }

    @Test
    void damageBonusForEligibleWeaponsAndTheirToggles() throws ReflectiveOperationException {
        // Registered under another namespace, so the spear case is checked on an item outside the
        // built-in set.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("othermod:iron_spear"), new Item(8));
        String[][] weapons = {{"damageScalingSwords", "diamond_sword"}, {"damageScalingAxes", "diamond_axe"}, {"damageScalingBows", "bow"},
                {"damageScalingBows", "crossbow"}, {"damageScalingMaces", "mace"}, {"damageScalingSpears", "othermod:iron_spear"}};
        for (String[] weapon : weapons) {
            // Levels are summed across all enchantments, the curse included: 2 + 1 = 3, and 3 ×
            // 1.5 per level = 4.5, so 10 becomes 14.5.
            ItemStack stack = stack(weapon[1], "unbreaking", 2, "vanishing_curse", 1);
            assertEquals(14.5f, EnchantmentHelper.modifyDamage(null, stack, null, null, 10f), weapon[1]);
            set(weapon[0], false);
            // Only this weapon kind's switch is off here, and the bonus is gone.
            assertEquals(10f, EnchantmentHelper.modifyDamage(null, stack, null, null, 10f), weapon[1]);
            set(weapon[0], true);
        }
        // A pickaxe is not among the weapon kinds, so its enchantments add nothing.
        assertEquals(10f, EnchantmentHelper.modifyDamage(null, stack("diamond_pickaxe", "efficiency", 5), null, null, 10f));
        assertEquals(10f, EnchantmentHelper.modifyDamage(null, stack("diamond_sword"), null, null, 10f));
        // The master switch removes the bonus even from a sword whose own switch is on.
        EnchantmentConfig.enableDamageScaling = false;
        assertEquals(10f, EnchantmentHelper.modifyDamage(null, stack("diamond_sword", "sharpness", 5), null, null, 10f));
    }

    @Test
    void projectileCountIsTheMultishotLevel() {
        // Multishot 5 gives 5 projectiles whatever count comes in; piercing plays no part.
        assertEquals(5, EnchantmentHelper.processProjectileCount(null, stack("crossbow", "piercing", 2, "multishot", 5), null, 1));
        // Without multishot the incoming count of 3 is kept.
        assertEquals(3, EnchantmentHelper.processProjectileCount(null, stack("crossbow", "piercing", 2), null, 3));
        // Multishot 1 yields 3, not 1.
        assertEquals(3, EnchantmentHelper.processProjectileCount(null, stack("crossbow", "multishot", 1), null, 1));
    }

    @Test
    void multishotTrackerHandsOutEachIndexThenResets() {
        // start(3) hands out indices 0, 1 and 2 and stays active until the last is taken; after
        // that it is inactive and its total is back to 0.
        BowMultishotTracker.start(3);
        for (int i = 0; i < 3; i++) {
            assertTrue(BowMultishotTracker.isActive());
            assertEquals(i, BowMultishotTracker.nextIndex());
        }
        assertFalse(BowMultishotTracker.isActive());
        assertEquals(0, BowMultishotTracker.getTotal());
    }
}

/*
 * Checks the tooltip text the mod produces inside the game class loader through InLauncher. Lines
 * come either from a stack's getTooltipLines or from firing ItemTooltipCallback on hand-made
 * lines. Each line becomes its text plus its style, where null marks a line left unstyled. reset()
 * reloads EnchantmentConfig after each test.
 */
package stacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stacking.Game.stack;

import host.InLauncher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import stacking.config.EnchantmentConfig;

@ExtendWith(InLauncher.class)
class TooltipTest {
    @AfterEach
    void reset() {
        EnchantmentConfig.load();
    }

    /** Fires the callback that onInitializeClient registered, for lines given as text; returns each line with its colour. */
    private static List<String> fire(ItemStack stack, String... lines) {
        List<Component> tooltip = new ArrayList<>();
        for (String line : lines) tooltip.add(Component.literal(line));
        // The invoker calls every registered listener in turn on the same list, and the listeners
        // change it in place.
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, tooltip);
        return shown(tooltip);
    }

    private static List<String> shown(List<Component> lines) {
        return lines.stream().map(line -> line.getString() + " " + ((MutableComponent) line).getStyle()).toList();
    }

    @Test
    void enchantmentLinesShowPlainLevelsAndColours() {
        ItemStack pickaxe = stack("diamond_pickaxe", "efficiency", 7, "silk_touch", 1, "binding_curse", 1);
        // The roman level VII becomes 7 and turns gray, Silk Touch at level 1 gets no number, the
        // curse turns red, and the name line is left alone.
        assertEquals(List.of("Diamond Pickaxe null", "Efficiency 7 GRAY", "Silk Touch GRAY", "Curse of Binding RED"),
                fire(pickaxe, "Diamond Pickaxe", "Efficiency VII", "Silk Touch", "Curse of Binding"));
    }

    @Test
    void damageLineAddsSummedLevelsTimesPerLevel() {
        // Sharpness 5 plus Unbreaking 3 makes 8 levels, and 8 × 1.5 = 12 on top of the base 7
        // gives 19.
        assertEquals(" 19 Attack Damage DARK_GREEN", shown(stack("diamond_sword", "sharpness", 5, "unbreaking", 3).getTooltipLines(null, null)).get(5));
        // 11 levels × 1.5 = 16.5 on top of 7 gives 23.5, with the curse counted too.
        List<String> sword = shown(stack("diamond_sword", "sharpness", 7, "unbreaking", 3, "vanishing_curse", 1).getTooltipLines(null, null));
        assertEquals(List.of("Diamond Sword null", "Sharpness 7 GRAY", "Unbreaking 3 GRAY", "Curse of Vanishing RED", " null",
                "When in Main Hand: GRAY", " 23.5 Attack Damage DARK_GREEN"), sword);
        // A damage line in another language, fired by hand, is also rewritten as 7 + 12 = 19.
        assertEquals(" 19 攻击力 DARK_GREEN", fire(stack("diamond_axe", "sharpness", 5, "unbreaking", 3), "Diamond Axe", " 7 攻击伤害").get(1));
        // Power 2 on a bow adds a line with only the bonus, 2 × 1.5 = +3.
        assertEquals(List.of("Bow null", "Power 2 GRAY", " null", "When in Main Hand: GRAY", " +3 Attack Damage DARK_GREEN"),
                shown(stack("bow", "power", 2).getTooltipLines(null, null)));
    }

    @Test
    void damageLineUnchangedWhenOffOrNotAWeapon() {
        // A pickaxe is not a weapon, so its line keeps 5.
        assertEquals(" 5 Attack Damage DARK_GREEN", shown(stack("diamond_pickaxe", "efficiency", 5).getTooltipLines(null, null)).get(4));
        EnchantmentConfig.damageScalingSwords = false;
        assertEquals(" 7 Attack Damage DARK_GREEN", shown(stack("diamond_sword", "sharpness", 5).getTooltipLines(null, null)).get(4));
        EnchantmentConfig.damageScalingSwords = true;
        EnchantmentConfig.enableDamageScaling = false;
        assertEquals(" 7 Attack Damage DARK_GREEN", shown(stack("diamond_sword", "sharpness", 5).getTooltipLines(null, null)).get(4));
    }
}

/*
 * Stand-in for the game's main, not the real one. Once the launcher has loaded the mod, it shows
 * what the game would for an item and enchantments given on the command line: the tooltip, the
 * damage of one hit and the projectiles one shot fires. --config shows the mod's screen from
 * Mod Menu; --config key=value ... sets those entries as a user would and presses Save.
 */
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Arrays;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Unlike the game's own main, which parses launch options and starts the client, this one opens no
 * window and returns once it has printed its output.
 */
public class Main {
    public static void main(String[] args) {
        if (args.length == 0) {
            System.out.println("Give an item and enchantments (minecraft:diamond_sword minecraft:sharpness=5), or --config [key=value ...]");
        } else if (args[0].equals("--config")) {
            config(Arrays.copyOfRange(args, 1, args.length));
        } else {
            show(args);
        }
    }

    private static void show(String[] args) {
        Holder<Item> item = BuiltInRegistries.ITEM.getHolder(ResourceLocation.parse(args[0]));
        if (item == null) {
            System.out.println("Unknown item: " + args[0]);
            return;
        }
        ItemStack stack = new ItemStack(item.value());
        for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
            int eq = arg.indexOf('=');
            Holder<Enchantment> enchantment = BuiltInRegistries.ENCHANTMENT.getHolder(ResourceLocation.parse(eq < 0 ? arg : arg.substring(0, eq)));
            if (enchantment == null) {
                System.out.println("Unknown enchantment: " + arg);
                return;
            }
            try {
                stack.enchant(enchantment, Integer.parseInt(arg.substring(eq + 1)));
            } catch (NumberFormatException e) {
                System.out.println("Not a level: " + arg);
                return;
            }
        }
        for (Component line : stack.getTooltipLines(null, null)) {
            MutableComponent styled = (MutableComponent) line;
            System.out.println(line.getString() + (styled.getStyle() == null ? "" : "  (" + styled.getStyle() + ")"));
        }
        System.out.println("Damage of one hit: " + ItemStack.ATTRIBUTE_MODIFIER_FORMAT.format(EnchantmentHelper.modifyDamage(null, stack, null, null, stack.getItem().getAttackDamage())));
        System.out.println("Projectiles one shot fires: " + EnchantmentHelper.processProjectileCount(null, stack, null, 1));
    }

    private static void config(String[] settings) {
        for (Object entrypoint : Launcher.ENTRYPOINTS.get("modmenu")) {
            ClothConfigScreen screen = (ClothConfigScreen) ((ModMenuApi) entrypoint).getModConfigScreenFactory().create(null);
            try {
                for (String setting : settings) {
                    int eq = setting.indexOf('=');
                    screen.getEntry(setting.substring(0, Math.max(eq, 0))).setValue(setting.substring(eq + 1));
                }
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage() + "; nothing saved");
                return;
            }
            if (settings.length > 0) {
                screen.save();
                System.out.println("Saved");
            }
            System.out.print(screen);
        }
    }
}

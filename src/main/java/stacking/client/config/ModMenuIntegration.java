/*
 * Builds the Cloth Config settings screen that Mod Menu opens for this mod, with three categories:
 * compatibility toggles, damage scaling options and per-enchantment maximum levels. Each entry is
 * filled from the current static field in EnchantmentConfig and writes its value back through a
 * save consumer only when the user saves. The builder's saving runnable then calls
 * EnchantmentConfig.save so the new values persist. These fields are shared state: the client
 * tooltip handler reads the damage scaling flags and damagePerLevel every time a tooltip is drawn.
 * Cancelling the screen runs no save consumer, so every field keeps its old value.
 */
package stacking.client.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.network.chat.Component;

import stacking.config.EnchantmentConfig;

public class ModMenuIntegration implements ModMenuApi {
    /**
     * Returns a factory rather than a finished screen, so the lambda below runs each time the menu
     * is opened and reads the config fields as they stand at that moment, not as they were at
     * startup.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // The parent is the screen to return to when this one closes; the title is a
            // translation key, resolved through the active language.
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(Component.translatable("config.stacking.title"));

            // Runs once per save, after the entries' save consumers have copied their values into
            // EnchantmentConfig, so save writes out the updated fields rather than the old ones.
            builder.setSavingRunnable(() -> EnchantmentConfig.save());

            // A single entry builder serves every entry in all three categories.
            ConfigEntryBuilder eb = builder.entryBuilder();

            // Compatibility Category
            ConfigCategory compatCat = builder.getOrCreateCategory(Component.translatable("config.stacking.category.compat"));
            
            // Each compatibility toggle follows one pattern: it shows the field's current value,
            // its reset button restores true, and its save consumer assigns the field directly
            // when the user saves.
            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.sword_power"), EnchantmentConfig.swordPowerCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.swordPowerCompat = v)
                    .build());

            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.protection"), EnchantmentConfig.protectionCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.protectionCompat = v)
                    .build());

            // Default true, like every other toggle in this category.
            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.damage"), EnchantmentConfig.damageCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.damageCompat = v)
                    .build());
                    
            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.bow"), EnchantmentConfig.bowCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.bowCompat = v)
                    .build());
                    
            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.crossbow"), EnchantmentConfig.crossbowCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.crossbowCompat = v)
                    .build());
                    
            // The field is assigned directly, so any code reading it sees the new value as soon as
            // the screen saves.
            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.trident"), EnchantmentConfig.tridentCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.tridentCompat = v)
                    .build());

            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.boots"), EnchantmentConfig.bootsCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.bootsCompat = v)
                    .build());

            // Last entry of the compatibility category; the damage scaling category starts below.
            compatCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.tool"), EnchantmentConfig.toolCompat)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.toolCompat = v)
                    .build());

            // Damage Scaling Category
            ConfigCategory damageCat = builder.getOrCreateCategory(Component.translatable("config.stacking.category.damage_scaling"));

            // Master switch for the tooltip damage bonus: when false, the tooltip handler returns
            // right after rewriting enchantment lines, so the per-type toggles below have no
            // effect.
            damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_damage_scaling"), EnchantmentConfig.enableDamageScaling)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.enableDamageScaling = v)
                    .build());

            // Bonus per enchantment level, summed over all enchantments on the item. With the
            // default 1.5 and enchantments totalling level 3, the tooltip adds 4.5, so a base of 7
            // attack damage shows as 11.5. With a total of level 2 it adds 3.0, and the sum of 10
            // is printed without a decimal.
            damageCat.addEntry(eb.startFloatField(Component.translatable("config.stacking.option.damage_per_level"), EnchantmentConfig.damagePerLevel)
                    .setDefaultValue(1.5f)
                    .setSaveConsumer(v -> EnchantmentConfig.damagePerLevel = v)
                    .build());

            // Matches items in the sword item tag.
            damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.damage_scaling_swords"), EnchantmentConfig.damageScalingSwords)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.damageScalingSwords = v)
                    .build());

            // Matches items in the axe item tag.
            damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.damage_scaling_axes"), EnchantmentConfig.damageScalingAxes)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.damageScalingAxes = v)
                    .build());

            // Covers both bows and crossbows, which are tested by item class rather than by tag.
            damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.damage_scaling_bows"), EnchantmentConfig.damageScalingBows)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.damageScalingBows = v)
                    .build());

            // Spears have no tag or class check. The tooltip handler matches the item's registry
            // path when it contains spear, lance or halberd, and it looks up that path only while
            // this toggle is on.
            damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.damage_scaling_spears"), EnchantmentConfig.damageScalingSpears)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.damageScalingSpears = v)
                    .build());

            // Matches items by the MaceItem class.
            damageCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.damage_scaling_maces"), EnchantmentConfig.damageScalingMaces)
                    .setDefaultValue(true)
                    .setSaveConsumer(v -> EnchantmentConfig.damageScalingMaces = v)
                    .build());

            // Max Levels Category
            ConfigCategory levelCat = builder.getOrCreateCategory(Component.translatable("config.stacking.category.levels"));

            // Each maximum level is a pair: this toggle enables the override and the int field
            // after it holds the level. Every toggle in this category defaults to false, so each
            // override starts off.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_protection"), EnchantmentConfig.enableProtectionMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableProtectionMaxLevel = v)
                    .build());

            // Allowed range is 1 to 999. Cloth Config marks a value outside it as an error and
            // will not save until it is corrected. The default of 4 is the vanilla Protection
            // maximum.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_protection"), EnchantmentConfig.maxLevelProtection)
                    .setMin(1).setMax(999)
                    .setDefaultValue(4)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelProtection = v)
                    .build());

            // Toggle for the Sharpness override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_sharpness"), EnchantmentConfig.enableSharpnessMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableSharpnessMaxLevel = v)
                    .build());

            // Default 5, the vanilla Sharpness maximum; the same 1 to 999 range applies to every
            // maximum level field here.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_sharpness"), EnchantmentConfig.maxLevelSharpness)
                    .setMin(1).setMax(999)
                    .setDefaultValue(5)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelSharpness = v)
                    .build());

            // Toggle for the Power override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_power"), EnchantmentConfig.enablePowerMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enablePowerMaxLevel = v)
                    .build());

            // Default 5, the vanilla Power maximum.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_power"), EnchantmentConfig.maxLevelPower)
                    .setMin(1).setMax(999)
                    .setDefaultValue(5)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelPower = v)
                    .build());

            // Toggle for the Efficiency override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_efficiency"), EnchantmentConfig.enableEfficiencyMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableEfficiencyMaxLevel = v)
                    .build());

            // Default 5, the vanilla Efficiency maximum.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_efficiency"), EnchantmentConfig.maxLevelEfficiency)
                    .setMin(1).setMax(999)
                    .setDefaultValue(5)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelEfficiency = v)
                    .build());

            // Toggle for the Unbreaking override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_unbreaking"), EnchantmentConfig.enableUnbreakingMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableUnbreakingMaxLevel = v)
                    .build());

            // Default 3, the vanilla Unbreaking maximum.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_unbreaking"), EnchantmentConfig.maxLevelUnbreaking)
                    .setMin(1).setMax(999)
                    .setDefaultValue(3)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelUnbreaking = v)
                    .build());

            // Toggle for the Fortune override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_fortune"), EnchantmentConfig.enableFortuneMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableFortuneMaxLevel = v)
                    .build());

            // Default 3, the vanilla Fortune maximum.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_fortune"), EnchantmentConfig.maxLevelFortune)
                    .setMin(1).setMax(999)
                    .setDefaultValue(3)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelFortune = v)
                    .build());

            // Toggle for the Looting override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_looting"), EnchantmentConfig.enableLootingMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableLootingMaxLevel = v)
                    .build());

            // Default 3, the vanilla Looting maximum.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_looting"), EnchantmentConfig.maxLevelLooting)
                    .setMin(1).setMax(999)
                    .setDefaultValue(3)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelLooting = v)
                    .build());

            // Toggle for the Mending override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_mending"), EnchantmentConfig.enableMendingMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableMendingMaxLevel = v)
                    .build());

            // Mending's vanilla maximum is 1, so the default keeps a single level, which is also
            // the lowest value the field allows.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_mending"), EnchantmentConfig.maxLevelMending)
                    .setMin(1).setMax(999)
                    .setDefaultValue(1)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelMending = v)
                    .build());
                    
            // Toggle for the Multishot override, default false.
            levelCat.addEntry(eb.startBooleanToggle(Component.translatable("config.stacking.option.enable_multishot"), EnchantmentConfig.enableMultishotMaxLevel)
                    .setDefaultValue(false)
                    .setSaveConsumer(v -> EnchantmentConfig.enableMultishotMaxLevel = v)
                    .build());
                    
            // Default 1, the vanilla Multishot maximum and the field's minimum.
            levelCat.addEntry(eb.startIntField(Component.translatable("config.stacking.option.max_multishot"), EnchantmentConfig.maxLevelMultishot)
                    .setMin(1).setMax(999)
                    .setDefaultValue(1)
                    .setSaveConsumer(v -> EnchantmentConfig.maxLevelMultishot = v)
                    .build());

            // Called after all three categories are filled, so the returned screen contains every
            // entry added above.
            return builder.build();
        };
    }
}

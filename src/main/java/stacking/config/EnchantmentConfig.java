/*
 * Holds the mod's settings as public static fields that the mixins read directly on every call,
 * and keeps them in a pretty-printed JSON file in the Fabric config directory. The static
 * initializer runs load when the class first initializes, so the fields hold the file's values, or
 * the defaults if no file exists yet, in which case save writes those defaults out. ConfigData
 * mirrors the static fields for Gson. Its field initializers copy the current static values, so a
 * new instance is a snapshot for writing. When reading, any key missing from the JSON keeps that
 * snapshot value. load then copies every ConfigData field back into the statics.
 */
package stacking.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class EnchantmentConfig {
    /**
     * Pretty printing keeps the file readable and editable by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, while the class initializes, so the Fabric loader must already be available
     * the first time any setting is read.
     */
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "stacking_config.json");

    /**
     * Compatibility switches read by the areCompatible hook, each letting a normally exclusive
     * pair or tag group coexist; swordPowerCompat is read by the isSupportedItem hook instead, to
     * let Power apply to swords.
     */
    public static boolean protectionCompat = true;
    public static boolean damageCompat = true;
    public static boolean bowCompat = true;
    public static boolean crossbowCompat = true;
    public static boolean tridentCompat = true;
    public static boolean bootsCompat = true;
    public static boolean toolCompat = true;
    public static boolean swordPowerCompat = true;

    /**
     * When enabled, eligible weapons deal damagePerLevel extra per summed enchantment level. For
     * example, Sharpness 5 plus Unbreaking 3 on a sword gives 8 × 1.5 = 12 extra. The toggles
     * below pick which weapon kinds count.
     */
    public static boolean enableDamageScaling = true;
    public static float damagePerLevel = 1.5f;
    public static boolean damageScalingSwords = true;
    public static boolean damageScalingAxes = true;
    public static boolean damageScalingBows = true;
    public static boolean damageScalingSpears = true;
    public static boolean damageScalingMaces = true;

    /**
     * Each enable flag gates its paired level. While a flag is false that enchantment keeps its
     * usual max level and costs. When true, the getMaxLevel hook returns the paired value and the
     * cost hooks widen its cost window. Multishot is the exception: its max level is forced to 1
     * whenever its flag is off.
     */
    public static boolean enableProtectionMaxLevel = false;
    public static int maxLevelProtection = 4;

    public static boolean enableSharpnessMaxLevel = false;
    public static int maxLevelSharpness = 5;

    public static boolean enablePowerMaxLevel = false;
    public static int maxLevelPower = 5;

    public static boolean enableEfficiencyMaxLevel = false;
    public static int maxLevelEfficiency = 5;

    public static boolean enableUnbreakingMaxLevel = false;
    public static int maxLevelUnbreaking = 3;

    public static boolean enableFortuneMaxLevel = false;
    public static int maxLevelFortune = 3;

    public static boolean enableLootingMaxLevel = false;
    public static int maxLevelLooting = 3;

    public static boolean enableMendingMaxLevel = false;
    public static int maxLevelMending = 1;

    public static boolean enableMultishotMaxLevel = false;
    public static int maxLevelMultishot = 1;

    /**
     * Gson needs instance fields, so this class carries the same names and types as the statics.
     * Adding a setting means adding it in the statics, here, and in load, or it will never be
     * saved or read back.
     */
    public static class ConfigData {
        public boolean protectionCompat = EnchantmentConfig.protectionCompat;
        public boolean damageCompat = EnchantmentConfig.damageCompat;
        public boolean bowCompat = EnchantmentConfig.bowCompat;
        public boolean crossbowCompat = EnchantmentConfig.crossbowCompat;
        public boolean tridentCompat = EnchantmentConfig.tridentCompat;
        public boolean bootsCompat = EnchantmentConfig.bootsCompat;
        public boolean toolCompat = EnchantmentConfig.toolCompat;
        public boolean swordPowerCompat = EnchantmentConfig.swordPowerCompat;
        public boolean enableDamageScaling = EnchantmentConfig.enableDamageScaling;
        public float damagePerLevel = EnchantmentConfig.damagePerLevel;
        public boolean damageScalingSwords = EnchantmentConfig.damageScalingSwords;
        public boolean damageScalingAxes = EnchantmentConfig.damageScalingAxes;
        public boolean damageScalingBows = EnchantmentConfig.damageScalingBows;
        public boolean damageScalingSpears = EnchantmentConfig.damageScalingSpears;
        public boolean damageScalingMaces = EnchantmentConfig.damageScalingMaces;
        public boolean enableProtectionMaxLevel = EnchantmentConfig.enableProtectionMaxLevel;
        public int maxLevelProtection = EnchantmentConfig.maxLevelProtection;
        public boolean enableSharpnessMaxLevel = EnchantmentConfig.enableSharpnessMaxLevel;
        public int maxLevelSharpness = EnchantmentConfig.maxLevelSharpness;
        public boolean enablePowerMaxLevel = EnchantmentConfig.enablePowerMaxLevel;
        public int maxLevelPower = EnchantmentConfig.maxLevelPower;
        public boolean enableEfficiencyMaxLevel = EnchantmentConfig.enableEfficiencyMaxLevel;
        public int maxLevelEfficiency = EnchantmentConfig.maxLevelEfficiency;
        public boolean enableUnbreakingMaxLevel = EnchantmentConfig.enableUnbreakingMaxLevel;
        public int maxLevelUnbreaking = EnchantmentConfig.maxLevelUnbreaking;
        public boolean enableFortuneMaxLevel = EnchantmentConfig.enableFortuneMaxLevel;
        public int maxLevelFortune = EnchantmentConfig.maxLevelFortune;
        public boolean enableLootingMaxLevel = EnchantmentConfig.enableLootingMaxLevel;
        public int maxLevelLooting = EnchantmentConfig.maxLevelLooting;
        public boolean enableMendingMaxLevel = EnchantmentConfig.enableMendingMaxLevel;
        public int maxLevelMending = EnchantmentConfig.maxLevelMending;
        public boolean enableMultishotMaxLevel = EnchantmentConfig.enableMultishotMaxLevel;
        public int maxLevelMultishot = EnchantmentConfig.maxLevelMultishot;
    }

    /**
     * Reads the file into the statics, or creates it from the current values when it is absent.
     */
    public static void load() {
        // With no file, the statics stay as they are, and writing them gives later runs a file to
        // edit.
        if (!FILE.exists()) {
            save();
            return;
        }
        // Any failure while opening or parsing is printed and swallowed. Because fields are
        // assigned only after a full parse, a bad file leaves every setting unchanged.
        try (FileReader reader = new FileReader(FILE)) {
            // Gson returns null for an empty file, which the check below turns into a no-op.
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data != null) {
                protectionCompat = data.protectionCompat;
                damageCompat = data.damageCompat;
                bowCompat = data.bowCompat;
                crossbowCompat = data.crossbowCompat;
                tridentCompat = data.tridentCompat;
                bootsCompat = data.bootsCompat;
                toolCompat = data.toolCompat;
                swordPowerCompat = data.swordPowerCompat;
                enableDamageScaling = data.enableDamageScaling;
                damagePerLevel = data.damagePerLevel;
                damageScalingSwords = data.damageScalingSwords;
                damageScalingAxes = data.damageScalingAxes;
                damageScalingBows = data.damageScalingBows;
                damageScalingSpears = data.damageScalingSpears;
                damageScalingMaces = data.damageScalingMaces;
                enableProtectionMaxLevel = data.enableProtectionMaxLevel;
                maxLevelProtection = data.maxLevelProtection;
                enableSharpnessMaxLevel = data.enableSharpnessMaxLevel;
                maxLevelSharpness = data.maxLevelSharpness;
                enablePowerMaxLevel = data.enablePowerMaxLevel;
                maxLevelPower = data.maxLevelPower;
                enableEfficiencyMaxLevel = data.enableEfficiencyMaxLevel;
                maxLevelEfficiency = data.maxLevelEfficiency;
                enableUnbreakingMaxLevel = data.enableUnbreakingMaxLevel;
                maxLevelUnbreaking = data.maxLevelUnbreaking;
                enableFortuneMaxLevel = data.enableFortuneMaxLevel;
                maxLevelFortune = data.maxLevelFortune;
                enableLootingMaxLevel = data.enableLootingMaxLevel;
                maxLevelLooting = data.maxLevelLooting;
                enableMendingMaxLevel = data.enableMendingMaxLevel;
                maxLevelMending = data.maxLevelMending;
                enableMultishotMaxLevel = data.enableMultishotMaxLevel;
                maxLevelMultishot = data.maxLevelMultishot;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Overwrites the file with a snapshot of the current static values, so changing a field in
     * code and then calling this persists it.
     */
    public static void save() {
        try (FileWriter writer = new FileWriter(FILE)) {
            GSON.toJson(new ConfigData(), writer);
        } catch (IOException e) { e.printStackTrace(); }
    }

    static { load(); }
}

/*
 * Drives the mod's config screen as a user would, inside the game class loader through InLauncher.
 * open() keeps the config file's text and builds the screen from the first modmenu entrypoint.
 * reset() writes that text back and reloads EnchantmentConfig after each test, so no test leaves
 * changed values in the file or in the static fields. For this reason each test must call open()
 * before reset() needs file and saved.
 */
package stacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import host.InLauncher;

import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import stacking.config.EnchantmentConfig;

@ExtendWith(InLauncher.class)
class ConfigScreenTest {
    private Path file;
    private String saved;

    private ClothConfigScreen open() throws Exception {
        file = FabricLoader.getInstance().getConfigDir().resolve("stacking_config.json");
        // Read before the screen exists, so reset() can restore the file even after save() rewrote
        // it.
        saved = Files.readString(file);
        return (ClothConfigScreen) ((ModMenuApi) Launcher.ENTRYPOINTS.get("modmenu").get(0)).getModConfigScreenFactory().create(null);
    }

    @AfterEach
    void reset() throws Exception {
        Files.writeString(file, saved);
        EnchantmentConfig.load();
    }

    @Test
    void screenShowsLiveValuesAndSaveWritesThem() throws Exception {
        // Set before open(), so the max sharpness entry must show 9, the live field value, and not
        // what the file holds.
        EnchantmentConfig.maxLevelSharpness = 9;
        ClothConfigScreen screen = open();
        assertTrue(screen.toString().startsWith("Enchantment Stacking\n[Compatibility]\n  Power on swords: true (default true)\n"));
        assertEquals(java.util.List.of("Compatibility", "Damage Scaling", "Max Levels"),
                screen.getCategories().stream().map(category -> category.getCategoryKey().getString()).toList());
        assertEquals(9, screen.getEntry("config.stacking.option.max_sharpness").getValue());
        screen.getEntry("config.stacking.option.damage_per_level").setValue("2.5");
        screen.getEntry("enable_sharpness").setValue("true");
        // Typed values stay in their entries, so the config field keeps 1.5 until save().
        assertEquals(1.5f, EnchantmentConfig.damagePerLevel);
        screen.save();
        assertEquals(2.5f, EnchantmentConfig.damagePerLevel);
        assertTrue(EnchantmentConfig.enableSharpnessMaxLevel);
        assertTrue(Files.readString(file).contains("\"damagePerLevel\": 2.5"));
    }

    @Test
    void valuesOutsideBoundsOrNotNumbersAreRefused() throws Exception {
        ClothConfigScreen screen = open();
        assertThrows(IllegalArgumentException.class, () -> screen.getEntry("max_protection").setValue("1000"));
        assertThrows(IllegalArgumentException.class, () -> screen.getEntry("max_multishot").setValue("0"));
        assertThrows(IllegalArgumentException.class, () -> screen.getEntry("damage_per_level").setValue("abc"));
        screen.getEntry("max_protection").setValue("999");
        // 999 passes the bounds, but without save() nothing reaches the file.
        assertEquals(saved, Files.readString(file));
    }
}

/*
 * Runs the launcher's main as a separate java process on the test's class path and returns
 * everything it printed. A fresh temporary directory serves as the working directory and so as the
 * game directory. Each start is a new JVM, so the launcher's boot state and the config begin clean
 * every time. Tests write or leave out config/stacking_config.json, pass game arguments, and then
 * check the output and the file.
 */
package stacking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start as a user runs it, in an empty game directory. */
class StartTest {
    @TempDir
    Path game;

    private String start(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Launcher.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).directory(game.toFile()).redirectErrorStream(true).start();
        // All output is read to its end before waitFor(), so the child cannot block on a full
        // pipe.
        String output = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return output;
    }

    private Path config() {
        return game.resolve("config/stacking_config.json");
    }

    @Test
    void firstStartWritesDefaultsAndCallsEntrypoints() throws Exception {
        String output = start();
        // Entrypoints are printed as they are called: main before client.
        assertTrue(output.contains("main: stacking.ArticleStacking\nclient: stacking.client.ArticleStackingClient\n"), output);
        JsonObject file = JsonParser.parseString(Files.readString(config())).getAsJsonObject();
        assertEquals(33, file.size());
        assertEquals(1.5, file.get("damagePerLevel").getAsDouble());
        assertEquals(4, file.get("maxLevelProtection").getAsInt());
        assertTrue(file.get("swordPowerCompat").getAsBoolean());
    }

    @Test
    void fileValuesLoadAndMissingKeysKeepDefaults() throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), "{\"damagePerLevel\": 2.5}");
        // Sharpness 5 at 2.5 per level adds 12.5 to a base of 7, giving 19.5; the default of 1.5
        // would give 14.5.
        String output = start("minecraft:diamond_sword", "minecraft:sharpness=5");
        assertTrue(output.contains("Damage of one hit: 19.5"), output);
    }

    @Test
    void malformedFileIsPrintedAndChangesNothing() throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), "{\"damagePerLevel\": 2.5, \"enableDamageScaling\": ");
        String output = start("minecraft:diamond_sword", "minecraft:sharpness=5");
        // The parse error is printed and all defaults stay, even the valid 2.5 before the break,
        // so the hit is 7 + 5 × 1.5 = 14.5.
        assertTrue(output.contains("JsonSyntaxException") && output.contains("Damage of one hit: 14.5"), output);
        assertEquals("{\"damagePerLevel\": 2.5, \"enableDamageScaling\": ", Files.readString(config()));
    }

    @Test
    void datagenRunsTheEntrypointAndWritesNothing() throws Exception {
        String output = start("--datagen");
        assertTrue(output.endsWith("fabric-datagen: stacking.client.ArticleStackingDataGenerator\n"), output);
        try (var files = Files.walk(game)) {
            // After the run, the config file is the only regular file in the game directory.
            assertEquals(List.of(config()), files.filter(Files::isRegularFile).toList());
        }
    }
}

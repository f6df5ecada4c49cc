/* Stand-in for Minecraft's Language, not the real one: en_us from assets/<namespace>/lang/en_us.json, for minecraft and the mod. */
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.launch.Launcher;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> strings = new HashMap<>();

    private Language() {
        // Only en_us of these two namespaces is read, once at class load; the game's Language
        // holds the selected language gathered from all loaded resource packs.
        for (String namespace : List.of("minecraft", Launcher.MOD.get("id").getAsString())) {
            InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            if (in == null) continue;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(entry -> strings.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public static Language getInstance() {
        return INSTANCE;
    }

    /** An unknown key reads as itself. */
    public String getOrDefault(String key) {
        return strings.getOrDefault(key, key);
    }
}

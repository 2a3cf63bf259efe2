// Stand-in for Minecraft's Text (intermediary class_2561), translatable only.
package net.minecraft;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_2561 {
    /** en_us entries of the namespaces read so far; an entry put here first overrides them, as a resource pack does. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private static final Set<String> READ = new HashSet<>();
    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getString() {
        // Language files are read lazily here, per new namespace on getString; Minecraft loads
        // them at resource reload.
        for (String namespace : List.copyOf(class_2960.NAMESPACES)) {
            if (READ.add(namespace)) {
                read(new class_2960(namespace, "lang/en_us.json"));
            }
        }
        return LANGUAGE.getOrDefault(key, key);
    }

    private static void read(class_2960 file) {
        try (InputStream in = file.openAsset()) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> LANGUAGE.putIfAbsent(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

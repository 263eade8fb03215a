// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.neoforged.fml.ModList;

public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new ConcurrentHashMap<>();
    private final String text;
    private final Object[] args;
    private final boolean literal;

    private Component(String text, Object[] args, boolean literal) {
        this.text = text;
        this.args = args;
        this.literal = literal;
    }

    public static Component literal(String text) { return new Component(text, new Object[0], true); }

    public static Component empty() { return literal(""); }

    public static Component translatable(String key, Object... args) { return new Component(key, args, false); }

    public String getString() {
        if (literal) return text;
        String pattern = text;
        for (String modId : ModList.get().mods) {
            pattern = LANGUAGES.computeIfAbsent(modId, Component::load).getOrDefault(text, pattern);
        }
        // Uses String.format, so any format spec applies; Minecraft parses only %s and %n$s.
        return String.format(pattern, Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> load(String modId) {
        // Only en_us is read; Minecraft uses the selected language and resource packs.
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() { return getString(); }
}

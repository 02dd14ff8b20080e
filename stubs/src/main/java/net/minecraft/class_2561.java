package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Text: a translation key or a literal string. A key resolves through
 * the lang files that the launcher loads, or gives the key back.
 */
public final class class_2561 {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String value;
    private final boolean translatable;

    private class_2561(String value, boolean translatable) {
        this.value = value;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String literal) {
        return new class_2561(literal, false);
    }

    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(value, value) : value;
    }
}

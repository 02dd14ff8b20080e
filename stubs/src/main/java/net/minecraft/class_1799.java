package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item's name, or empty. */
public class class_1799 {
    public static final class_1799 EMPTY = new class_1799("");

    final String name;

    public class_1799(String name) {
        this.name = name;
    }

    public boolean method_7960() {
        return name.isEmpty();
    }
}

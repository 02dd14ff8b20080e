package net.minecraft;

/** Stand-in for Minecraft's ScreenTexts: the shared button texts that the mod uses. */
public final class class_5244 {
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");

    private class_5244() {}
}

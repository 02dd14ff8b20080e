package net.minecraft;

/** Stand-in for Minecraft's TitleScreen: a column of four buttons. */
public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43470("Title Screen"));
    }

    @Override
    protected void method_25426() {
        addButtonColumn("Singleplayer", "Multiplayer", "Options...", "Quit Game");
    }
}

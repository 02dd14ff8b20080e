package net.minecraft;

/** Stand-in for Minecraft's GameMenuScreen, the pause menu: two buttons. */
public class class_433 extends class_437 {
    public class_433() {
        super(class_2561.method_43470("Game Menu"));
    }

    @Override
    protected void method_25426() {
        addButtonColumn("Back to Game", "Save and Quit to Title");
    }
}

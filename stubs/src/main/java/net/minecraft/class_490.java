package net.minecraft;

/** Stand-in for Minecraft's InventoryScreen: the player's inventory, a row of nine slots. */
public class class_490 extends class_465<class_1703> {
    public class_490() {
        super(new class_1703("Diamond Sword", "", "Apple", "", "Torch", "", "", "", ""),
                class_2561.method_43470("Inventory"));
    }
}

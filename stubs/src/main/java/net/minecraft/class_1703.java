package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's ScreenHandler: one row of slots and the stack on the cursor. */
public class class_1703 {
    final List<class_1735> slots = new ArrayList<>();
    class_1799 cursorStack = class_1799.EMPTY;

    /** A row of slots at the container's hotbar row, one for each name ("" for an empty slot). */
    class_1703(String... items) {
        for (int i = 0; i < items.length; i++) {
            slots.add(new class_1735(i, 8 + 18 * i, 142, new class_1799(items[i])));
        }
    }

    public class_1799 method_34255() {
        return cursorStack;
    }
}

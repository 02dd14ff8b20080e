package net.minecraft;

/** Stand-in for Minecraft's Slot: an index, a position inside the container and a stack. */
public class class_1735 {
    final int index;
    public final int field_7873;
    public final int field_7872;
    class_1799 stack;

    class_1735(int index, int x, int y, class_1799 stack) {
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
        this.stack = stack;
    }
}

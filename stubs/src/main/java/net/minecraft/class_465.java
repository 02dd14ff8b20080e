package net.minecraft;

/**
 * Stand-in for Minecraft's HandledScreen: a 176 by 166 container centred on the screen, whose
 * slots are drawn through method_2385. A click on a slot swaps its stack with the cursor stack.
 */
public class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    private final T handler;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.handler = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();
        matrices.method_46416(field_2776, field_2800, 0);
        for (class_1735 slot : handler.slots) {
            method_2385(context, slot);
        }
        matrices.method_22909();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(null);
    }

    private void method_2385(class_332 context, class_1735 slot) {
        context.drawBox("slot " + slot.index + " \"" + slot.stack.name + "\"", slot.field_7873, slot.field_7872, 16, 16);
    }

    public T method_17577() {
        return handler;
    }

    @Override
    void click(double mouseX, double mouseY) {
        for (class_1735 slot : handler.slots) {
            double x = mouseX - field_2776 - slot.field_7873;
            double y = mouseY - field_2800 - slot.field_7872;
            if (x >= 0 && x < 16 && y >= 0 && y < 16) {
                class_1799 held = handler.cursorStack;
                handler.cursorStack = slot.stack;
                slot.stack = held;
                return;
            }
        }
    }
}

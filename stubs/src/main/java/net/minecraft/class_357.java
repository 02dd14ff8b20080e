package net.minecraft;

/**
 * Stand-in for Minecraft's SliderWidget: a click at x takes the value (x - (left + 4)) / (width -
 * 8), clamped to 0..1, applies it if it changed and updates the message.
 */
public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void onClick(double mouseX, double mouseY) {
        double old = field_22753;
        field_22753 = Math.max(0.0, Math.min(1.0, (mouseX - (method_46426() + 4)) / (method_25368() - 8)));
        if (field_22753 != old) {
            method_25344();
        }
        method_25346();
    }
}

package net.minecraft;

/**
 * Stand-in for Minecraft's ClickableWidget: a box with a message. Rendering sets hovered from the
 * mouse and draws the box; a click inside it calls onClick.
 */
public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private boolean hovered;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = contains(mouseX, mouseY);
        context.drawBox("widget \"" + message.getString() + "\"", x, y, width, height);
    }

    public boolean method_49606() {
        return hovered;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    abstract void onClick(double mouseX, double mouseY);
}

package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen: a title, a size and child widgets. Rendering draws each child;
 * a click goes to the child under the point.
 */
public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = new class_327();
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) {
            child.method_25394(context, mouseX, mouseY, delta);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }

    public void method_25420(class_332 context) {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    protected void method_37067() {
        children.clear();
    }

    /** Adds the stand-in menus' buttons in a centred column; they do nothing when pressed. */
    void addButtonColumn(String... labels) {
        for (int i = 0; i < labels.length; i++) {
            method_37063(class_4185.method_46430(class_2561.method_43470(labels[i]), button -> {})
                    .method_46434(field_22789 / 2 - 100, field_22790 / 4 + 48 + 24 * i, 200, 20)
                    .method_46431());
        }
    }

    void click(double mouseX, double mouseY) {
        // A copy, since a click may rebuild the children.
        for (class_339 child : List.copyOf(children)) {
            if (child.contains(mouseX, mouseY)) {
                child.onClick(mouseX, mouseY);
                return;
            }
        }
    }
}

package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for Minecraft's MatrixStack, kept to 2D: each entry is a scale and a translation
 * {scaleX, scaleY, translateX, translateY}.
 */
public class class_4587 {
    private final Deque<float[]> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new float[] {1f, 1f, 0f, 0f});
    }

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        float[] top = stack.peek();
        top[2] += x * top[0];
        top[3] += y * top[1];
    }

    public void method_22905(float x, float y, float z) {
        float[] top = stack.peek();
        top[0] *= x;
        top[1] *= y;
    }

    /** {x, y, width, height} of a box after the transforms. */
    float[] apply(float x, float y, float width, float height) {
        float[] top = stack.peek();
        return new float[] {top[2] + x * top[0], top[3] + y * top[1], width * top[0], height * top[1]};
    }
}

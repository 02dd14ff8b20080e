package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Minecraft's DrawContext. It draws nothing: it writes one line for each thing
 * drawn, after the matrix stack's transforms, with the shader colour's alpha.
 */
public class class_332 {
    private final class_4587 matrices = new class_4587();
    final List<String> drawn = new ArrayList<>();

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        float[] at = matrices.apply(centerX, y, 1f, 1f);
        drawn.add(String.format(Locale.ROOT, "text \"%s\" x=%.2f y=%.2f scale=%.2f alpha=%.2f",
                text.getString(), at[0], at[1], at[2], RenderSystem.getShaderColor()[3]));
    }

    void drawBox(String what, float x, float y, float width, float height) {
        float[] box = matrices.apply(x, y, width, height);
        drawn.add(String.format(Locale.ROOT, "%s x=%.2f y=%.2f w=%.2f h=%.2f alpha=%.2f",
                what, box[0], box[1], box[2], box[3], RenderSystem.getShaderColor()[3]));
    }
}

package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's client (MinecraftClient), not a game: it holds the open screen on a
 * 640 by 360 scaled window and runs the commands of standin.md from standard input, each followed
 * by a client tick.
 */
public class class_310 {
    /**
     * A fixed 640 by 360 size, unlike Minecraft, which passes the window's current scaled width
     * and height.
     */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    private static final Map<String, Supplier<class_437>> SCREENS = Map.of(
            "title", class_442::new,
            "pause", class_433::new,
            "inventory", class_490::new,
            "chest", () -> new class_465<>(new class_1703("Gold Ingot", "", "", "Bread", "", "", "", "", ""),
                    class_2561.method_43470("Chest")),
            "game", () -> null);
    private static final int ESCAPE = 256;

    public class_437 field_1755;
    private int mouseX;
    private int mouseY;
    private int frames;
    private long nextFrame;

    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, WIDTH, HEIGHT);
        }
    }

    /** Opens the title screen, then runs the commands until the input ends. */
    public void run(InputStream input) throws IOException, InterruptedException {
        method_1507(new class_442());
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.isBlank() && !command(line.trim().split("\\s+"))) {
                System.out.println("unknown or malformed command: " + line.trim());
                continue;
            }
            for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
                listener.onEndTick(this);
            }
        }
    }

    private boolean command(String[] words) throws InterruptedException {
        switch (words[0]) {
            case "open" -> {
                if (words.length != 2 || !SCREENS.containsKey(words[1])) return false;
                method_1507(SCREENS.get(words[1]).get());
            }
            case "key" -> {
                // GLFW's codes: a letter's or digit's is its character.
                if (words.length != 2 || !words[1].matches("[A-Z0-9]|ESCAPE")) return false;
                int code = words[1].equals("ESCAPE") ? ESCAPE : words[1].charAt(0);
                if (field_1755 == null) {
                    class_304.press(code);
                } else if (code == ESCAPE) {
                    field_1755.method_25419();
                }
            }
            case "move", "click" -> {
                if (words.length != 3 || !words[1].matches("-?\\d+") || !words[2].matches("-?\\d+")) return false;
                mouseX = Integer.parseInt(words[1]);
                mouseY = Integer.parseInt(words[2]);
                if (words[0].equals("click") && field_1755 != null) {
                    field_1755.click(mouseX, mouseY);
                }
            }
            case "frame" -> {
                if (words.length > 2 || words.length == 2 && !words[1].matches("[1-9]\\d{0,4}")) return false;
                frame(words.length == 2 ? Integer.parseInt(words[1]) : 1);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Renders frames, at most 60 a second, and prints what the last one drew. */
    private void frame(int count) throws InterruptedException {
        class_332 context = null;
        for (int i = 0; i < count; i++) {
            long wait = nextFrame - System.nanoTime();
            if (wait > 0) {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            }
            nextFrame = Math.max(nextFrame, System.nanoTime()) + FRAME_NANOS;
            context = new class_332();
            if (field_1755 != null) {
                // A fixed tick delta of 1/3, unlike Minecraft, which passes the real fraction of a
                // tick elapsed.
                field_1755.method_25394(context, mouseX, mouseY, 1f / 3f);
            }
            frames++;
        }
        StringBuilder out = new StringBuilder("frame " + frames + " screen ")
                .append(field_1755 == null ? "none" : "\"" + field_1755.field_22785.getString() + "\"");
        for (String line : context.drawn) {
            out.append('\n').append(line);
        }
        System.out.println(out);
    }
}

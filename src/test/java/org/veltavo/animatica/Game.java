package org.veltavo.animatica;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starts the mod through the launcher in a game directory and feeds it commands. */
final class Game {
    private Game() {}

    /** The output, split so that element n (from 1) is the n-th printed frame. */
    static String[] run(Path gameDir, String... commands) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launcher")
                .directory(gameDir.toFile()).redirectErrorStream(true).start();
        process.getOutputStream().write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS) && process.exitValue() == 0, output);
        return output.split("(?m)^frame ");
    }

    /** Opens the settings screen from the game, then runs the commands. */
    static String[] settings(Path gameDir, String... commands) throws IOException, InterruptedException {
        String[] all = new String[commands.length + 2];
        all[0] = "open game";
        all[1] = "key N";
        System.arraycopy(commands, 0, all, 2, commands.length);
        return run(gameDir, all);
    }

    static JsonObject saved(Path gameDir) throws IOException {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/animatica.json"))).getAsJsonObject();
    }

    static void writeConfig(Path gameDir, String json) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/animatica.json"), json);
    }

    /** Asserts that the frame drew a widget with each of these messages. */
    static void assertDrawn(String frame, String... messages) {
        for (String message : messages) {
            assertTrue(frame.contains("widget \"" + message + "\""), message + " in " + frame);
        }
    }

    /** Asserts the saved config's values: numbers to three places, the rest as strings. */
    static void assertSaved(Path gameDir, Object... keysAndValues) throws IOException {
        JsonObject config = saved(gameDir);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            if (keysAndValues[i + 1] instanceof Number number) {
                assertEquals(number.floatValue(), config.get(key).getAsFloat(), 1e-3, key);
            } else {
                assertEquals(keysAndValues[i + 1].toString(), config.get(key).getAsString(), key);
            }
        }
    }

    /** A number of the drawn line that starts with the given text, such as w of a widget. */
    static float number(String frame, String lineStart, String name) {
        for (String line : frame.split("\n")) {
            if (line.startsWith(lineStart)) {
                return Float.parseFloat(line.replaceAll(".* " + name + "=(\\S+).*", "$1"));
            }
        }
        throw new AssertionError(lineStart + " not drawn in " + frame);
    }
}

/*
 * Starts the mod through the launcher for each test in a fresh directory and checks what it prints
 * and saves, how screens, slots and widgets move frame by frame, and how config keys written
 * before the start switch those animations. Positions and sizes are read from the printed lines.
 */
package org.veltavo.animatica;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.veltavo.animatica.config.AnimaticaConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.veltavo.animatica.Game.assertDrawn;
import static org.veltavo.animatica.Game.number;

/** The mod started through the launcher, with its mixins applied. */
class StartTest {
    /**
     * Slot 0 drawn empty, as it is once its item has been picked up onto the cursor.
     */
    private static final String SLOT_0 = "slot 0 \"\"";

    @TempDir
    Path dir;

    @Test
    void loadingPrintsTheStartMessageAndWritesTheDefaults() throws Exception {
        String[] output = Game.run(dir);
        // output[0] holds what was printed before the first frame, where the start message
        // appears.
        assertTrue(output[0].contains("Animatica"), output[0]);
        // Compared as JSON trees, so the saved file must equal a fresh config field by field,
        // whatever its key order or layout.
        assertEquals(JsonParser.parseString(new Gson().toJson(new AnimaticaConfig())), Game.saved(dir));
    }

    @Test
    void aLaterStartReadsSavedSettingsAndKeepsDefaultsForMissingKeys() throws Exception {
        Game.writeConfig(dir, "{\"menuDuration\": 2.0}");
        // Duration comes from the file; Speed shows the default 1.0x for the missing key.
        assertDrawn(Game.settings(dir, "frame")[1], "Duration: 2.00s", "Speed: 1.0x");
    }

    @Test
    void titleScreenFadesInAndEnds() throws Exception {
        String[] frames = Game.run(dir, "frame", "frame 40");
        assertTrue(frames[1].contains("alpha=0.00") && !frames[1].contains("alpha=1.00"), frames[1]);
        assertTrue(number(frames[1], "widget \"Singleplayer\"", "w") < 200f, frames[1]);
        assertTrue(frames[2].contains("widget \"Singleplayer\" x=220.00 y=138.00 w=200.00 h=20.00 alpha=1.00"),
                frames[2]);
    }

    @Test
    void inventoryZoomsInAboutItsCentre() throws Exception {
        String[] frames = Game.run(dir, "open inventory", "frame", "frame 20");
        // The slot starts at 0.7 of 16 (11.2), scaled about the window centre (320, 180): x = 320
        // + (240 - 320) × 0.7 = 264 and y = 180 + (239 - 180) × 0.7 = 221.3.
        assertTrue(frames[1].contains("slot 0 \"Diamond Sword\" x=264.00 y=221.30 w=11.20 h=11.20"), frames[1]);
        assertTrue(frames[2].contains("slot 0 \"Diamond Sword\" x=240.00 y=239.00 w=16.00 h=16.00"), frames[2]);
    }

    @Test
    void slotsScaleOnPickUpAndPutDown() throws Exception {
        // x 249 and 267 fall inside slot 0 (x 240 to 256) and slot 1 (258 to 274); each pulse is
        // gone three frames later.
        String[] frames = Game.run(dir, "open inventory", "frame 20", "click 249 240", "frame", "frame 3",
                "click 267 240", "frame", "frame 3");
        // Picking up swells the now empty slot to about 1.3 times 16; putting down shrinks the
        // target to about 0.8 times.
        assertEquals(16f * 1.3f, number(frames[2], SLOT_0, "w"), 0.5f, frames[2]);
        assertEquals(16f, number(frames[3], SLOT_0, "w"), 0.001f, frames[3]);
        assertEquals(16f * 0.8f, number(frames[4], "slot 1", "w"), 0.5f, frames[4]);
        assertEquals(16f, number(frames[5], "slot 1", "w"), 0.001f, frames[5]);
    }

    @Test
    void slotsStayWhenItemAnimationIsOff() throws Exception {
        Game.writeConfig(dir, "{\"animateItems\": false}");
        String[] frames = Game.run(dir, "open inventory", "frame 20", "click 249 240", "frame");
        assertEquals(16f, number(frames[2], SLOT_0, "w"), 0.001f, frames[2]);
    }

    @Test
    void widgetsGrowAndRiseThenSwellWhenHovered() throws Exception {
        Game.writeConfig(dir, "{\"animateAllScreens\": false, \"animateMainMenu\": false}");
        String[] frames = Game.run(dir, "frame", "frame 40", "move 320 150", "frame 10");
        assertTrue(number(frames[1], "widget \"Singleplayer\"", "w") < 200f, frames[1]);
        assertTrue(number(frames[1], "widget \"Singleplayer\"", "y") > 138f, frames[1]);
        assertTrue(frames[2].contains("widget \"Singleplayer\" x=220.00 y=138.00 w=200.00"), frames[2]);
        // Hovering scales Singleplayer by 1.05 about its centre: 200 by 20 becomes 210 by 21, so x
        // moves 5 left to 215 and y half a unit up to 137.5, while Multiplayer stays put.
        assertTrue(frames[3].contains("widget \"Singleplayer\" x=215.00 y=137.50 w=210.00 h=21.00"), frames[3]);
        assertTrue(frames[3].contains("widget \"Multiplayer\" x=220.00 y=162.00 w=200.00"), frames[3]);
    }

    @Test
    void screenSwitchesPickWhichScreensAnimate() throws Exception {
        Game.writeConfig(dir, "{\"animateAllScreens\": false, \"animateMainMenu\": false, \"animateChests\": false,"
                + " \"animateWidgets\": false}");
        String[] frames = Game.run(dir, "frame", "open pause", "frame", "open inventory", "frame", "open chest",
                "frame");
        // The title screen is off, the pause menu still fades in, the inventory still zooms (11.2
        // = 16 × 0.7) and the chest, switched off, draws at full size.
        assertTrue(frames[1].contains("alpha=1.00") && !frames[1].contains("alpha=0.00"), frames[1]);
        assertTrue(frames[2].contains("alpha=0.00") && !frames[2].contains("alpha=1.00"), frames[2]);
        assertEquals(11.2f, number(frames[3], "slot 0", "w"), 0.001f, frames[3]);
        assertTrue(frames[4].contains("slot 0 \"Gold Ingot\" x=240.00 y=239.00 w=16.00 h=16.00 alpha=1.00"),
                frames[4]);
    }

    @Test
    void containersAndTheSettingsScreenNeverGetTheMenuAnimation() throws Exception {
        Game.writeConfig(dir, "{\"animateWidgets\": false}");
        String[] frames = Game.run(dir, "open chest", "frame", "open game", "key N", "frame");
        assertTrue(frames[1].contains("slot 0 \"Gold Ingot\" x=264.00 y=221.30 w=11.20 h=11.20 alpha=1.00"),
                frames[1]);
        assertTrue(frames[2].contains("widget \"Done\" x=270.00 y=330.00 w=100.00 h=20.00 alpha=1.00"), frames[2]);
    }
}

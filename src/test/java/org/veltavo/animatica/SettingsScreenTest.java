/*
 * Drives the settings screen end to end: Game.settings opens the game and presses N, then each
 * test clicks tabs and rows by window coordinates and checks the labels in a later frame and the
 * saved config. Output is split on lines starting with "frame ", so frames[1] is the first printed
 * frame and frames[0] only what came before it.
 */
package org.veltavo.animatica;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.veltavo.animatica.Game.assertDrawn;
import static org.veltavo.animatica.Game.assertSaved;

/**
 * The settings screen on N, driven by clicks on the 640 by 360 window: the tabs sit at y 30, the
 * controls in rows from y 60, 25 apart, and the bottom row at y 330.
 */
class SettingsScreenTest {
    @TempDir
    Path dir;

    @Test
    void pressingNOpensTheSettingsInEnglishAndEscapeGoesBack() throws Exception {
        // Frame 1 shows the screen just opened; ESCAPE closes it, so frame 2 has no screen.
        String[] frames = Game.settings(dir, "frame", "key ESCAPE", "frame");
        assertTrue(frames[1].startsWith("1 screen \"Animatica Settings\""), frames[1]);
        assertTrue(frames[1].contains("text \"Animatica Settings\""), frames[1]);
        assertTrue(frames[1].contains("text \"Menus open with Fade over 0.50 s\""), frames[1]);
        assertDrawn(frames[1], "Menu", "Containers", "Timing", "Curves", "Screens", "Animations: ON",
                "Preview", "Done", "Reset");
        assertTrue(frames[2].startsWith("2 screen none"), frames[2]);
    }

    @Test
    void menuTabWritesEachSetting() throws Exception {
        // Rows start at y 60, 85, 110 and on, so y 65 to 215 hits rows 1 to 7; the first two
        // clicks flip a toggle and cycle the type, and x 471 sets each slider to the value
        // asserted below.
        String[] frames = Game.settings(dir, "click 300 65", "click 300 90", "click 471 115", "click 471 140",
                "click 471 165", "click 471 190", "click 471 215", "frame");
        assertDrawn(frames[1], "Animations: OFF", "Menu Animation: Slide Up", "Duration: 3.00s", "Speed: 5.0x",
                "Intensity: 2.0", "Start Scale: 1.50", "Slide Distance: 2.0");
        assertSaved(dir, "enableAnimations", false, "menuAnimationType", "SLIDE_UP", "menuDuration", 3.0,
                "menuSpeed", 5.0, "menuIntensity", 2.0, "menuStartScale", 1.5, "menuSlideDistance", 2.0);
    }

    @Test
    void containerTabWritesEachSetting() throws Exception {
        // x 260 on the tab row opens Containers; x 169 sits near each slider's left end, giving
        // the low values asserted.
        String[] frames = Game.settings(dir, "click 260 40", "click 300 65", "click 169 90", "click 169 115",
                "click 169 140", "click 169 165", "click 169 190", "click 300 225", "frame");
        assertDrawn(frames[1], "Container Animation: Zoom Out", "Duration: 0.10s", "Speed: 0.1x",
                "Intensity: 0.0", "Start Scale: 0.10", "Slide Distance: 0.1", "Animate Items: OFF");
        assertSaved(dir, "containerAnimationType", "ZOOM_OUT", "containerDuration", 0.1, "containerSpeed", 0.1,
                "containerIntensity", 0.0, "containerStartScale", 0.1, "containerSlideDistance", 0.1,
                "animateItems", false);
    }

    @Test
    void timingTabSlidersAndPresets() throws Exception {
        // Two x 320 clicks set delay and start opacity; a frame is printed before the preset click
        // on row 4, so frames[2] shows what the preset left.
        String[] frames = Game.settings(dir, "click 320 40", "click 320 65", "click 320 90", "frame",
                "click 440 140", "frame");
        assertDrawn(frames[1], "Delay: 0.50s", "Start Opacity: 50%", "Fast", "Normal", "Slow", "Cinematic");
        assertDrawn(frames[2], "Delay: 0.20s");
        // The preset rewrites the delay and all four timings but keeps start opacity at the
        // slider's 0.5.
        assertSaved(dir, "startOpacity", 0.5, "animationDelay", 0.2, "menuDuration", 1.5, "menuSpeed", 0.6,
                "containerDuration", 0.8, "containerSpeed", 0.8);
    }

    @Test
    void curvesTabEasingBezierPointsAndPresets() throws Exception {
        // Row 1 cycles the easing, row 2 turns custom Bezier on, x 240 on row 3 sets X1, and row 6
        // holds a preset that sets all four points.
        String[] frames = Game.settings(dir, "click 390 40", "click 300 65", "frame", "click 300 90",
                "click 240 115", "frame", "click 280 190", "frame");
        assertDrawn(frames[1], "Easing: Ease In-Out Cubic", "Custom Bezier: OFF", "Ease Out", "Ease In", "Bounce",
                "Linear");
        // With custom Bezier off, only the easing's name is drawn, with no point sliders.
        assertTrue(frames[1].contains("text \"Ease In-Out Cubic\"") && !frames[1].contains("X1"), frames[1]);
        assertDrawn(frames[2], "Custom Bezier: ON", "X1: 0.50", "Y1: 0.10", "X2: 0.25", "Y2: 1.00");
        assertTrue(frames[2].contains("text \"cubic-bezier(0.50, 0.10, 0.25, 1.00)\""), frames[2]);
        assertTrue(frames[3].contains("text \"cubic-bezier(0.42, 0.00, 1.00, 1.00)\""), frames[3]);
        assertSaved(dir, "easingType", "EASE_IN_OUT_CUBIC", "useCustomBezier", true, "bezierX1", 0.42,
                "bezierY1", 0.0, "bezierX2", 1.0, "bezierY2", 1.0);
    }

    @Test
    void screensTabWritesEachSwitchAndHoverScale() throws Exception {
        // y 200 is still inside row 6, which starts at y 185; x 471 on row 7 sets the hover scale.
        String[] frames = Game.settings(dir, "click 450 40", "click 300 65", "click 300 90", "click 300 115",
                "click 300 140", "click 300 165", "click 300 200", "click 471 225", "frame");
        assertDrawn(frames[1], "All Screens: OFF", "Main Menu: OFF", "Pause Menu: OFF", "Inventory: OFF",
                "Chests: OFF", "Widget Animation: OFF", "Hover Scale: 1.20");
        assertTrue(frames[1].contains("text \"Every other screen animates too: off\""), frames[1]);
        assertSaved(dir, "animateAllScreens", false, "animateMainMenu", false, "animatePauseMenu", false,
                "animateInventory", false, "animateChests", false, "animateWidgets", false,
                "buttonHoverScale", 1.2);
    }

    @Test
    void previewResetAndDone() throws Exception {
        // After 40 frames the opening animation is over; the bottom-row clicks at x 200, 420 and
        // 320 are Preview, Reset and Done.
        String[] frames = Game.settings(dir, "frame 40", "click 200 340", "frame", "click 300 65",
                "click 420 340", "frame", "click 320 340", "frame");
        assertTrue(frames[1].contains("widget \"Done\" x=270.00 y=330.00 w=100.00 h=20.00 alpha=1.00"), frames[1]);
        // Preview restarts the screen's animation, so the next frame draws alpha 0.
        assertTrue(frames[2].contains("alpha=0.00"), frames[2]);
        assertDrawn(frames[3], "Animations: ON");
        assertTrue(frames[3].contains("alpha=0.00"), frames[3]);
        assertSaved(dir, "enableAnimations", true);
        // Done closes the screen at frame 43, after frames 40, 41 and 42.
        assertTrue(frames[4].startsWith("43 screen none"), frames[4]);
    }
}

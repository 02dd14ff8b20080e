/*
 * Unit-tests the easings, each animation type and AnimationManager in-process, on the singleton
 * config and manager that every test shares. Before each test the singleton gets every public
 * instance field of a fresh AnimaticaConfig and the manager is cleared, so settings one test
 * changes don't leak into the next. Easing is read indirectly: a one-second fade's alpha equals
 * the eased progress.
 */
package org.veltavo.animatica.animation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_490;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.veltavo.animatica.config.AnimaticaConfig;
import org.veltavo.animatica.config.AnimaticaConfig.AnimationType;
import org.veltavo.animatica.config.AnimaticaConfig.EasingType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Easing, animation types and AnimationManager, on the shared config reset to its defaults. */
class AnimationTest {
    private final AnimaticaConfig config = AnimaticaConfig.getInstance();
    private final AnimationManager manager = AnimationManager.getInstance();
    private final class_437 menu = new class_442();
    private final class_437 container = new class_490();

    @BeforeEach
    void resetToDefaults() throws IllegalAccessException {
        // Reflection copies each public field without naming it; static ones are skipped since
        // they aren't per instance.
        AnimaticaConfig defaults = new AnimaticaConfig();
        for (Field field : AnimaticaConfig.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(config, field.get(defaults));
            }
        }
        // Animations stored by the last test would otherwise still be found by getAnimation.
        manager.clearAll();
    }

    /** The eased progress t, as the alpha of a fade from opacity 0 that lasts one second. */
    private float eased(float t) {
        // With a one-second duration, progress after the update by t equals t, and a fade from
        // opacity 0 makes the alpha the eased value itself.
        config.menuDuration = 1f;
        ScreenAnimation animation = new ScreenAnimation(AnimationType.FADE, false);
        animation.update(0f);
        animation.update(t);
        return animation.getAlpha();
    }

    @Test
    void everyEasingRunsFromZeroToOneAndBendsItsWay() {
        for (EasingType type : EasingType.values()) {
            config.easingType = type;
            String name = type.name();
            assertEquals(0f, eased(0f), 1e-3f, name);
            assertEquals(1f, eased(1f), 1e-3f, name);
            float middle = eased(0.5f);
            // Symmetric curves cross 0.5 at the midpoint; ease-in ones lag below it and the rest
            // run ahead.
            if (name.contains("IN_OUT") || type == EasingType.LINEAR) {
                assertEquals(0.5f, middle, 1e-3f, name);
            } else if (name.startsWith("EASE_IN")) {
                assertTrue(middle < 0.5f, name);
            } else {
                // The ease-out kinds, and the default custom points (0.25, 0.1, 0.25, 1).
                assertTrue(middle > 0.5f, name);
            }
        }
    }

    @Test
    void customBezierTakesTheYWhereTheCurvesXIsT() {
        // Control points (0, 0) and (1, 1) lie on the diagonal, so the curve is the line y = x and
        // the eased value equals t.
        config.useCustomBezier = true;
        config.bezierX1 = 0f;
        config.bezierY1 = 0f;
        config.bezierX2 = 1f;
        config.bezierY2 = 1f;
        for (float t : new float[] {0.2f, 0.5f, 0.9f}) {
            assertEquals(t, eased(t), 1e-4f);
        }
        // Moving X1 right delays the rise, like ease-in; moving X2 left brings the end forward,
        // like ease-out.
        config.bezierX1 = 0.42f;
        assertTrue(eased(0.5f) < 0.5f);
        config.bezierX1 = 0f;
        config.bezierX2 = 0.58f;
        assertTrue(eased(0.5f) > 0.5f);
    }

    @Test
    void everyAnimationTypeMovesOnItsWayAndEndsAtRest() {
        for (AnimationType type : AnimationType.values()) {
            ScreenAnimation animation = new ScreenAnimation(type, false);
            // After 0.05 s every type but NONE has left its resting state in alpha, offset or
            // scale.
            animation.update(0f);
            animation.update(0.05f);
            boolean moving = animation.getAlpha() < 1f || animation.getTranslationY(360) != 0f
                    || animation.getScale() != 1f;
            assertEquals(type != AnimationType.NONE, moving, type.name());
            animation.update(1f);
            assertTrue(animation.isFinished(), type.name());
            assertEquals(1f, animation.getAlpha(), 1e-5f, type.name());
            assertEquals(0f, animation.getTranslationY(360), 1e-4f, type.name());
            assertEquals(1f, animation.getScale(), 1e-5f, type.name());
        }
    }

    @Test
    void theDelayHoldsEachTypesStartingState() {
        // The 0.1 s delay is longer than the first update of 0.05 s; the test asserts that
        // progress is still 0 after the next update and that alpha and scale haven't moved.
        config.animationDelay = 0.1f;
        for (AnimationType type : AnimationType.values()) {
            ScreenAnimation animation = new ScreenAnimation(type, false);
            animation.update(0.05f);
            float alpha = animation.getAlpha();
            float scale = animation.getScale();
            animation.update(1f);
            assertEquals(0f, animation.getProgress(), type.name());
            assertEquals(alpha, animation.getAlpha(), 1e-5f, type.name());
            assertEquals(scale, animation.getScale(), 1e-5f, type.name());
        }
    }

    @Test
    void managerPicksSettingsByScreenKindAndDropsFinishedAnimations() {
        // startAnimation picks by screen kind: the title screen gets the menu type, FADE, and the
        // inventory the container type, ZOOM_IN; the explicit start calls after it swap them.
        manager.startAnimation(menu);
        manager.startAnimation(container);
        assertEquals(AnimationType.FADE, manager.getAnimation(menu).getType());
        assertEquals(AnimationType.ZOOM_IN, manager.getAnimation(container).getType());
        manager.startContainerAnimation(menu);
        manager.startMenuAnimation(container);
        assertEquals(AnimationType.ZOOM_IN, manager.getAnimation(menu).getType());
        assertEquals(AnimationType.FADE, manager.getAnimation(container).getType());

        manager.updateAnimation(container, 0f);
        manager.updateAnimation(container, 0.1f);
        // The container now holds the menu fade, whose default 0.5 s duration turns an update of
        // 0.1 into progress 0.2.
        assertEquals(0.2f, manager.getAnimation(container).getProgress(), 1e-5f);
        manager.restartContainerAnimation(container);
        assertEquals(AnimationType.ZOOM_IN, manager.getAnimation(container).getType());
        assertEquals(0f, manager.getAnimation(container).getProgress());

        manager.updateAnimation(menu, 0f);
        manager.updateAnimation(menu, 1f);
        // An animation that finishes during updateAnimation is dropped, so the lookup gives null.
        assertNull(manager.getAnimation(menu));
        manager.restartMenuAnimation(menu);
        manager.removeAnimation(menu);
        assertNull(manager.getAnimation(menu));
        manager.clearAll();
        assertNull(manager.getAnimation(container));
    }

    @Test
    void nothingIsStoredWhileAnimationsAreOff() {
        manager.startAnimation(menu);
        config.enableAnimations = false;
        manager.restartAnimation(menu);
        manager.startContainerAnimation(container);
        // The restart while off leaves nothing stored for the menu, not even the animation started
        // before.
        assertNull(manager.getAnimation(menu));
        assertNull(manager.getAnimation(container));
    }
}

/*
 * Computes the per-frame values for one screen opening: alpha, vertical offset and scale, with X
 * translation and rotation always 0. The constructor copies duration, speed, intensity, start
 * scale and slide distance from either the container or the menu group of the config. Easing type,
 * Bezier points, delay and start opacity are read live from the shared config on every call.
 * update first counts time until animationDelay is reached, then advances progress until it clamps
 * at 1 and sets finished. Each getter passes progress through the chosen easing, then through a
 * per-type formula; until the delay ends, the getters return the animation's starting values.
 */
package org.veltavo.animatica.animation;

import org.veltavo.animatica.config.AnimaticaConfig;

public class ScreenAnimation {
    private final AnimaticaConfig.AnimationType type;
    private final AnimaticaConfig config;
    private final boolean isContainer;

    /**
     * Raw, un-eased fraction of the running phase; only update changes it, and it stays 0 until
     * the delay has ended.
     */
    private float progress = 0f; // 0.0 - 1.0
    private float delayTimer = 0f;
    private boolean finished = false;
    private boolean delayFinished = false;

    // Локальные параметры (берутся из конфига в зависимости от isContainer)
    private final float duration;
    private final float speed;
    private final float intensity;
    private final float startScale;
    private final float slideDistance;

    public ScreenAnimation(AnimaticaConfig.AnimationType type, boolean isContainer) {
        this.type = type;
        this.config = AnimaticaConfig.getInstance();
        this.isContainer = isContainer;

        // Загружаем параметры в зависимости от типа экрана
        if (isContainer) {
            this.duration = config.containerDuration;
            this.speed = config.containerSpeed;
            this.intensity = config.containerIntensity;
            this.startScale = config.containerStartScale;
            this.slideDistance = config.containerSlideDistance;
        } else {
            this.duration = config.menuDuration;
            this.speed = config.menuSpeed;
            this.intensity = config.menuIntensity;
            this.startScale = config.menuStartScale;
            this.slideDistance = config.menuSlideDistance;
        }
    }

    // Параметры speed и intensity игнорируются, используются настройки меню
    public ScreenAnimation(AnimaticaConfig.AnimationType type, float speed, float intensity) {
        this(type, false);
    }

    public void update(float deltaTime) {
        if (finished) return;

        // Обработка задержки
        if (!delayFinished) {
            delayTimer += deltaTime;
            // The call that crosses the delay only sets the flag and returns, so its leftover time
            // is dropped. For example, with animationDelay 0.1 and deltaTime 0.05, the second call
            // ends the delay and progress first moves on the third call.
            if (delayTimer >= config.animationDelay) {
                delayFinished = true;
            }
            return;
        }

        // Обычная анимация
        progress += (deltaTime / duration) * speed;

        // Each call adds deltaTime / duration * speed. With duration 0.5, speed 2 and deltaTime
        // 0.05, that is 0.2 per call, so five calls reach 1. Any overshoot is clamped to 1 here.
        if (progress >= 1f) {
            progress = 1f;
            finished = true;
        }
    }

    public float getAlpha() {
        if (type == AnimaticaConfig.AnimationType.NONE) {
            return 1f;
        }

        // Only the fade types change alpha, rising from startOpacity to 1 as eased progress goes
        // from 0 to 1. For example, startOpacity 0.2 with eased progress 0.5 gives 0.6.
        float easedProgress = delayFinished ? applyEasing(progress) : 0f;

        return switch (type) {
            case FADE, FADE_SLIDE_UP, FADE_ZOOM ->
                    config.startOpacity + (1f - config.startOpacity) * easedProgress;
            default -> 1f;
        };
    }

    public float getTranslationX(int screenWidth) {
        return 0f;
    }

    public float getTranslationY(int screenHeight) {
        if (type == AnimaticaConfig.AnimationType.NONE) {
            return 0f;
        }

        if (!delayFinished) {
            return getInitialTranslationY(screenHeight);
        }

        float easedProgress = applyEasing(progress);
        // With height 480, slideDistance 0.1 and intensity 1, the distance is 48. SLIDE_UP then
        // starts 48 units down and eases to 0, and SLIDE_DOWN mirrors this with -48.
        float distance = screenHeight * slideDistance * intensity;

        return switch (type) {
            case SLIDE_UP, FADE_SLIDE_UP -> distance * (1f - easedProgress);
            case SLIDE_DOWN -> -distance * (1f - easedProgress);
            case BOUNCE -> {
                // BOUNCE ignores slideDistance. For example, eased t 0.125 gives sin(π/2)·0.875 =
                // 0.875, times 20 at intensity 1, which is 17.5; from t 0.5 onward the offset is
                // 0.
                float bounce = calculateBounce(easedProgress);
                yield bounce * 20f * intensity;
            }
            default -> 0f;
        };
    }

    public float getScale() {
        if (type == AnimaticaConfig.AnimationType.NONE) {
            return 1f;
        }

        // During the delay the start is held: eased progress is 0, as ELASTIC's raw one is.
        float easedProgress = delayFinished ? applyEasing(progress) : 0f;

        return switch (type) {
            case ZOOM_IN, FADE_ZOOM, FADE_SLIDE_UP ->
                    startScale + (1f - startScale) * easedProgress;
            case ZOOM_OUT -> {
                // ZOOM_OUT mirrors startScale around 1. For example, startScale 0.8 gives endScale
                // 1.2, which shrinks to 1 as eased progress reaches 1.
                float endScale = 2f - startScale;
                yield endScale - (endScale - 1f) * easedProgress;
            }
            // FADE also applies a fixed zoom from 0.95 to 1 that does not depend on startScale.
            case FADE -> 0.95f + 0.05f * easedProgress;
            // ELASTIC oscillates the scale around 1 by sin(6πt)(1−t)², scaled by 0.2·intensity,
            // and lands on exactly 1 when progress reaches 1.
            case ELASTIC -> 1f + calculateElastic(progress) * 0.2f * intensity;
            default -> 1f;
        };
    }

    public float getRotation() {
        return 0f;
    }

    private float getInitialTranslationX(int screenWidth) {
        return 0f;
    }

    private float getInitialTranslationY(int screenHeight) {
        float distance = screenHeight * slideDistance * intensity;

        return switch (type) {
            case SLIDE_UP, FADE_SLIDE_UP -> distance;
            case SLIDE_DOWN -> -distance;
            default -> 0f;
        };
    }

    private float applyEasing(float t) {
        // useCustomBezier forces the Bezier curve even when easingType names another curve.
        if (config.useCustomBezier || config.easingType == AnimaticaConfig.EasingType.CUSTOM_BEZIER) {
            return cubicBezier(t, config.bezierX1, config.bezierY1, config.bezierX2, config.bezierY2);
        }

        return switch (config.easingType) {
            case LINEAR -> t;

            case EASE_IN_QUAD -> t * t;
            case EASE_OUT_QUAD -> t * (2f - t);
            case EASE_IN_OUT_QUAD -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;

            case EASE_IN_CUBIC -> t * t * t;
            case EASE_OUT_CUBIC -> 1f - (float) Math.pow(1f - t, 3);
            case EASE_IN_OUT_CUBIC -> t < 0.5f ? 4f * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 3) / 2f;

            case EASE_IN_QUART -> t * t * t * t;
            case EASE_OUT_QUART -> 1f - (float) Math.pow(1f - t, 4);
            case EASE_IN_OUT_QUART -> t < 0.5f ? 8f * t * t * t * t : 1f - (float) Math.pow(-2f * t + 2f, 4) / 2f;

            // The end points are pinned because 2^(10t−10) at t=0 is about 0.001 rather than 0;
            // the in-out variant pins both ends for the same reason.
            case EASE_IN_EXPO -> t == 0f ? 0f : (float) Math.pow(2, 10f * t - 10f);
            case EASE_OUT_EXPO -> t == 1f ? 1f : 1f - (float) Math.pow(2, -10f * t);
            case EASE_IN_OUT_EXPO -> {
                if (t == 0f) yield 0f;
                if (t == 1f) yield 1f;
                yield t < 0.5f
                        ? (float) Math.pow(2, 20f * t - 10f) / 2f
                        : (2f - (float) Math.pow(2, -20f * t + 10f)) / 2f;
            }

            // Back curves leave 0..1. EASE_OUT_BACK at t=0.8 gives about 1.047, so scale and alpha
            // can briefly pass their end values, and EASE_IN_BACK dips below 0 early on.
            case EASE_IN_BACK -> {
                float c3 = 2.70158f;
                yield c3 * t * t * t - 1.70158f * t * t;
            }
            case EASE_OUT_BACK -> {
                float c3 = 2.70158f;
                yield 1f + c3 * (float) Math.pow(t - 1f, 3) + 1.70158f * (float) Math.pow(t - 1f, 2);
            }
            case EASE_IN_OUT_BACK -> {
                float c2 = 2.5949f;
                yield t < 0.5f
                        ? ((float) Math.pow(2f * t, 2) * ((c2 + 1f) * 2f * t - c2)) / 2f
                        : ((float) Math.pow(2f * t - 2f, 2) * ((c2 + 1f) * (t * 2f - 2f) + c2) + 2f) / 2f;
            }

            case CUSTOM_BEZIER -> cubicBezier(t, config.bezierX1, config.bezierY1, config.bezierX2, config.bezierY2);
        };
    }

    /**
     * Returns the y of the curve's point whose x is t, with end points fixed at 0 and 1. That
     * point's parameter is found by halving, since x rises from 0 to 1 for x1 and x2 in 0..1.
     */
    private float cubicBezier(float t, float x1, float y1, float x2, float y2) {
        float low = 0f;
        float high = 1f;
        // Each pass halves the search interval, so 24 passes narrow the parameter to 2^-24, which
        // is about float precision.
        for (int i = 0; i < 24; i++) {
            float mid = (low + high) / 2f;
            float midRest = 1f - mid;
            if (3f * midRest * midRest * mid * x1 + 3f * midRest * mid * mid * x2 + mid * mid * mid < t) {
                low = mid;
            } else {
                high = mid;
            }
        }
        t = (low + high) / 2f;
        float mt = 1f - t;
        float mt2 = mt * mt;
        float t2 = t * t;

        // Bernstein form with P0=0 and P3=1, evaluated at the parameter found above.
        return 3f * mt2 * t * y1 + 3f * mt * t2 * y2 + t * t2;
    }

    private float calculateBounce(float t) {
        float bounce = 0f;
        if (t < 0.5f) {
            bounce = (float) Math.sin(t * Math.PI * 4) * (1f - t);
        }
        return bounce;
    }

    private float calculateElastic(float t) {
        // Returning 0 at or past 1 makes the ELASTIC scale settle at exactly 1 when the animation
        // ends.
        if (t >= 1f) return 0f;
        return (float) (Math.sin(t * Math.PI * 6) * Math.pow(1f - t, 2));
    }

    public boolean isFinished() {
        return finished;
    }

    public float getProgress() {
        return progress;
    }

    public AnimaticaConfig.AnimationType getType() {
        return type;
    }
}

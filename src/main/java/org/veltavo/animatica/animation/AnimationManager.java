/*
 * Keeps at most one ScreenAnimation per screen in a single shared map, held by an eagerly created
 * singleton. Each start method reads the config on every call, returns without changing the map
 * when enableAnimations is false, and otherwise replaces any entry for that screen with a fresh
 * animation. Callers advance an animation by passing elapsed time to updateAnimation. Once the
 * animation reports finished, its entry is dropped, so getAnimation returns null for a screen that
 * has no running animation and callers must handle that. The map is a plain HashMap with no
 * locking.
 */
package org.veltavo.animatica.animation;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_437;
import net.minecraft.class_465;

import org.veltavo.animatica.config.AnimaticaConfig;

public class AnimationManager {
    private static final AnimationManager INSTANCE = new AnimationManager();
    private final Map<class_437, ScreenAnimation> activeAnimations = new HashMap<>();

    private AnimationManager() {}

    public static AnimationManager getInstance() {
        return INSTANCE;
    }

    // Автоматически определяет тип экрана и запускает анимацию
    public void startAnimation(class_437 screen) {
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        if (!config.enableAnimations) {
            return;
        }

        // Screens that are instances of class_465 get the container animation type and container
        // parameters; every other screen gets the menu settings.
        boolean isContainer = screen instanceof class_465<?>;
        ScreenAnimation animation;

        if (isContainer) {
            animation = new ScreenAnimation(config.containerAnimationType, true);
        } else {
            animation = new ScreenAnimation(config.menuAnimationType, false);
        }

        // put replaces any earlier animation for the same screen, so starting twice begins again
        // from progress 0 and runs the delay again.
        activeAnimations.put(screen, animation);
    }

    // ЯВНО запускает анимацию для контейнера (игнорирует тип экрана)
    public void startContainerAnimation(class_437 screen) {
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        if (!config.enableAnimations) {
            return;
        }

        ScreenAnimation animation = new ScreenAnimation(config.containerAnimationType, true);
        activeAnimations.put(screen, animation);
    }

    // ЯВНО запускает анимацию для меню (игнорирует тип экрана)
    public void startMenuAnimation(class_437 screen) {
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        if (!config.enableAnimations) {
            return;
        }

        ScreenAnimation animation = new ScreenAnimation(config.menuAnimationType, false);
        activeAnimations.put(screen, animation);
    }

    // Перезапускает анимацию для данного экрана
    public void restartAnimation(class_437 screen) {
        // Removing first means that, when animations are disabled and the start call returns
        // early, the screen is left with no entry rather than its old animation.
        removeAnimation(screen);
        startAnimation(screen);
    }

    // ЯВНО перезапускает анимацию контейнера
    public void restartContainerAnimation(class_437 screen) {
        removeAnimation(screen);
        startContainerAnimation(screen);
    }

    // ЯВНО перезапускает анимацию меню
    public void restartMenuAnimation(class_437 screen) {
        removeAnimation(screen);
        startMenuAnimation(screen);
    }

    public void updateAnimation(class_437 screen, float deltaTime) {
        ScreenAnimation animation = activeAnimations.get(screen);

        if (animation != null) {
            animation.update(deltaTime);

            // Once the animation is finished its entry is removed, so after the final update
            // getAnimation returns null rather than a completed animation.
            if (animation.isFinished()) {
                activeAnimations.remove(screen);
            }
        }
    }

    public ScreenAnimation getAnimation(class_437 screen) {
        return activeAnimations.get(screen);
    }

    public void removeAnimation(class_437 screen) {
        activeAnimations.remove(screen);
    }

    public void clearAll() {
        activeAnimations.clear();
    }
}

/*
 * Gives every class_339 an appear and hover animation through two injections into method_25394,
 * one at its head and one at its return. The head hook advances two per-instance progress values,
 * appear from wall-clock time since the first render and hover from the delta argument, and while
 * either is active it calls applyWidgetAnimation, which calls method_22903 on the class_4587 from
 * method_51448. The shared animatica$matrixPushed flag tells the return hook to call method_22909,
 * so the two calls stay paired within each render.
 */
package org.veltavo.animatica.mixin;

import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_4587;

import org.veltavo.animatica.config.AnimaticaConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin для анимации виджетов (кнопок, слайдеров и т.д.)
 */
@Mixin(class_339.class)
public class ClickableWidgetMixin {

    @Unique
    private float animatica$hoverProgress = 0f;

    @Unique
    private float animatica$appearProgress = 0f;

    /**
     * Zero marks a widget not yet rendered with animations on; the first such render stores the
     * current time here.
     */
    @Unique
    private long animatica$creationTime = 0;

    @Unique
    private boolean animatica$matrixPushed = false;

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void onRenderStart(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        // Returning here leaves animatica$matrixPushed false, so the return hook does nothing
        // either.
        if (!config.enableAnimations || !config.animateWidgets) {
            return;
        }

        class_339 widget = (class_339) (Object) this;

        // Инициализация при первом рендере
        if (animatica$creationTime == 0) {
            animatica$creationTime = System.currentTimeMillis();
            animatica$appearProgress = 0f;
        }

        // Анимация появления
        if (animatica$appearProgress < 1.0f) {
            long elapsed = System.currentTimeMillis() - animatica$creationTime;
            // With the default widgetAppearSpeed of 3.0 the appear lasts 100 ms, so 50 ms after
            // the first render progress is 0.5; Math.min holds it at 1.0 afterwards.
            float duration = 300f / config.widgetAppearSpeed;
            animatica$appearProgress = Math.min(1.0f, elapsed / duration);
        }

        // Плавное обновление hover эффекта
        boolean isHovered = widget.method_49606();
        float targetHover = isHovered ? 1.0f : 0.0f;
        // Hover moves by a step rather than jumping: delta 1.0 gives a step of 0.4, so it reaches
        // 1.0 after three renders, and the min and max clamps stop it overshooting the target.
        float hoverSpeed = (delta / 20.0f) * 8.0f;

        if (animatica$hoverProgress < targetHover) {
            animatica$hoverProgress = Math.min(animatica$hoverProgress + hoverSpeed, targetHover);
        } else if (animatica$hoverProgress > targetHover) {
            animatica$hoverProgress = Math.max(animatica$hoverProgress - hoverSpeed, targetHover);
        }

        // Применяем трансформации
        if (animatica$appearProgress < 1.0f || animatica$hoverProgress > 0.001f) {
            applyWidgetAnimation(context, widget, config);
            animatica$matrixPushed = true;
        }
    }

    @Inject(method = "method_25394", at = @At("RETURN"))
    private void onRenderEnd(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (animatica$matrixPushed) {
            context.method_51448().method_22909();
            animatica$matrixPushed = false;
        }
    }

    @Unique
    private void applyWidgetAnimation(class_332 context, class_339 widget, AnimaticaConfig config) {
        class_4587 matrices = context.method_51448();
        matrices.method_22903();

        // Easing функции для плавности
        float appearEased = easeOutCubic(animatica$appearProgress);
        float hoverEased = easeOutQuad(animatica$hoverProgress);

        // Масштаб на основе появления и hover
        float baseScale = 0.85f + (appearEased * 0.15f);
        float hoverBonus = (config.buttonHoverScale - 1.0f) * hoverEased;
        float scale = baseScale + hoverBonus;

        // Центр виджета
        float centerX = widget.method_46426() + widget.method_25368() / 2.0f;
        float centerY = widget.method_46427() + widget.method_25364() / 2.0f;

        // Смещение при появлении (снизу вверх)
        float slideOffset = 0.0f;
        if (animatica$appearProgress < 1.0f) {
            // The offset starts at 8 and shrinks to 0 as appearEased nears 1.
            slideOffset = (1.0f - appearEased) * 8.0f;
        }

        // Применяем трансформации
        matrices.method_46416(centerX, centerY + slideOffset, 0);
        matrices.method_22905(scale, scale, 1);
        matrices.method_46416(-centerX, -centerY, 0);
    }

    @Unique
    private float easeOutCubic(float t) {
        // easeOutCubic(0.5) is 0.875 and easeOutQuad(0.5) is 0.75; both map 0 to 0 and 1 to 1.
        return 1 - (float) Math.pow(1 - t, 3);
    }

    @Unique
    private float easeOutQuad(float t) {
        return t * (2 - t);
    }
}

/*
 * Animates ordinary screens: at the tail of method_25423 a menu animation is started in
 * AnimationManager when shouldAnimate allows it, and each method_25394 call advances that
 * animation and applies its scale, translation and alpha. The head hook opens a class_4587
 * transform and may set a translucent shader colour, and the return hook undoes both according to
 * the animatica$matrixPushed and animatica$alphaApplied flags. The head of method_25432 removes
 * the screen's animation, after which getAnimation returns null and no transform is applied.
 */
package org.veltavo.animatica.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_332;
import net.minecraft.class_433;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_4587;
import net.minecraft.class_465;

import org.veltavo.animatica.animation.AnimationManager;
import org.veltavo.animatica.animation.ScreenAnimation;
import org.veltavo.animatica.config.AnimaticaConfig;
import org.veltavo.animatica.screen.AnimaticaConfigScreen;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin для анимации всех Screen (главное меню, паузу и т.д.)
 */
@Mixin(class_437.class)
public class ScreenMixin {

    @Unique
    private boolean animatica$matrixPushed = false;

    @Unique
    private boolean animatica$alphaApplied = false;

    @Inject(method = "method_25423(Lnet/minecraft/class_310;II)V", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        // Инициализация анимации для menu screens
        if (!shouldAnimate(screen, config)) {
            return;
        }

        // Запускаем анимацию
        AnimationManager.getInstance().startMenuAnimation(screen);
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void onRenderStart(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // This hook does not consult the config; whether anything is applied depends only on
        // whether the manager holds an animation for this screen.
        class_437 screen = (class_437) (Object) this;

        // Обновляем анимацию
        AnimationManager.getInstance().updateAnimation(screen, delta / 20.0f);
        ScreenAnimation animation = AnimationManager.getInstance().getAnimation(screen);

        // The flag keeps at most one method_22903 open per instance, closed by the matching
        // method_22909 in onRenderEnd.
        if (animation != null && !animatica$matrixPushed) {
            applyAnimation(context, animation, screen);
            animatica$matrixPushed = true;
        }
    }

    @Inject(method = "method_25394", at = @At("RETURN"))
    private void onRenderEnd(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (animatica$matrixPushed) {
            class_4587 matrices = context.method_51448();
            matrices.method_22909();
            animatica$matrixPushed = false;
        }
        if (animatica$alphaApplied) {
            // Restoring opaque colour here keeps the alpha from affecting drawing after this
            // screen.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            animatica$alphaApplied = false;
        }
    }

    @Inject(method = "method_25432", at = @At("HEAD"))
    private void onRemoved(CallbackInfo ci) {
        class_437 screen = (class_437) (Object) this;
        AnimationManager.getInstance().removeAnimation(screen);
        // Resetting the flag keeps a later render of this instance from skipping its transform.
        animatica$matrixPushed = false;
    }

    @Unique
    private boolean shouldAnimate(class_437 screen, AnimaticaConfig config) {
        // Checks run in order, so class_465 screens and AnimaticaConfigScreen are excluded even
        // when animateAllScreens is true; with it false, only class_442 with animateMainMenu and
        // class_433 with animatePauseMenu pass.
        if (!config.enableAnimations) {
            return false;
        }

        // Не анимируем HandledScreen - для них есть отдельный mixin
        if (screen instanceof class_465) {
            return false;
        }

        // Не анимируем наш собственный конфиг экран
        if (screen instanceof AnimaticaConfigScreen) {
            return false;
        }

        // Проверяем настройки для конкретных экранов
        if (config.animateAllScreens) {
            return true;
        }

        if (screen instanceof class_442 && config.animateMainMenu) {
            return true;
        }

        if (screen instanceof class_433 && config.animatePauseMenu) {
            return true;
        }

        return false;
    }

    @Unique
    private void applyAnimation(class_332 context, ScreenAnimation animation, class_437 screen) {
        float scale = animation.getScale();
        float translateX = animation.getTranslationX(screen.field_22789);
        float translateY = animation.getTranslationY(screen.field_22790);
        float alpha = animation.getAlpha();

        // Применяем прозрачность через RenderSystem
        if (alpha < 1.0f) {
            // Colour and blending change only when alpha is below 1.0; the flag lets onRenderEnd
            // restore full colour.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            animatica$alphaApplied = true;
        }

        class_4587 matrices = context.method_51448();
        matrices.method_22903();

        // Центр экрана
        float centerX = screen.field_22789 / 2.0f;
        // The centre is half of field_22789 and field_22790, e.g. 427 and 240 for 854 by 480;
        // scaling is anchored there and the translation is added after the negated centre.
        float centerY = screen.field_22790 / 2.0f;

        // Применяем трансформации
        matrices.method_46416(centerX, centerY, 0);
        matrices.method_22905(scale, scale, 1);
        matrices.method_46416(-centerX + translateX, -centerY + translateY, 0);
    }
}

/*
 * Animates class_465 screens: opening runs a container animation held by AnimationManager, and
 * each slot drawn through method_2385 is scaled briefly when the cursor stack is picked up or put
 * down. onInit, at the tail of method_25426, or failing that the head of method_25394 starts the
 * animation; the same head hook advances it and applies its scale, translation and alpha, which
 * the return hook undoes through the animatica$matrixPushed and animatica$alphaApplied flags.
 * onClose, at the head of method_25419, removes the animation and clears the flags so a later
 * render starts it again. The slot hooks pair method_22903 and method_22909 through
 * animatica$slotPushed.
 */
package org.veltavo.animatica.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.veltavo.animatica.animation.AnimationManager;
import org.veltavo.animatica.animation.ScreenAnimation;
import org.veltavo.animatica.config.AnimaticaConfig;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin для анимации контейнеров (сундуки, инвентарь и т.д.)
 */
@Mixin(class_465.class)
public abstract class HandledScreenMixin {

    @Shadow
    protected int field_2792;

    @Shadow
    protected int field_2779;

    @Shadow
    protected int field_2776;

    @Shadow
    protected int field_2800;

    @Unique
    private boolean animatica$matrixPushed = false;

    /**
     * True once startContainerAnimation has run for this instance, so neither hook starts it
     * twice.
     */
    @Unique
    private boolean animatica$initialized = false;

    /**
     * The drag scale and drag state are shared by every slot of the screen, not kept per slot.
     */
    @Unique
    private float animatica$itemDragScale = 1.0f;

    /**
     * Zero until the first pick-up; elapsed then far exceeds the default 40 ms animDuration, so
     * slots draw at scale 1.0.
     */
    @Unique
    private long animatica$dragStartTime = 0;

    @Unique
    private boolean animatica$wasDragging = false;

    @Unique
    private boolean animatica$alphaApplied = false;

    @Unique
    private boolean animatica$slotPushed = false;

    @Inject(method = "method_25426()V", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        class_465<?> screen = (class_465<?>) (Object) this;
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        if (!config.enableAnimations) {
            return;
        }

        // Проверяем настройки для типа экрана
        if (!config.animateAllScreens) {
            // With animateAllScreens off, class_490 screens need animateInventory and every other
            // class_465 screen needs animateChests.
            if (screen instanceof class_490 && !config.animateInventory) {
                return;
            }
            if (!(screen instanceof class_490) && !config.animateChests) {
                return;
            }
        }

        // Запускаем анимацию открытия
        AnimationManager.getInstance().startContainerAnimation(screen);
        animatica$initialized = true;
    }

    @Inject(method = "method_25394", at = @At("HEAD"))
    private void onRenderStart(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        class_465<?> screen = (class_465<?>) (Object) this;
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        if (!config.enableAnimations) {
            return;
        }

        // Ленивая инициализация
        if (!animatica$initialized && (config.animateAllScreens ||
                (screen instanceof class_490 && config.animateInventory) ||
                (!(screen instanceof class_490) && config.animateChests))) {
            // Same test as onInit, so a screen whose start there was skipped begins animating on
            // its first render once the settings allow it.
            AnimationManager.getInstance().startContainerAnimation(screen);
            animatica$initialized = true;
        }

        // Обновляем анимацию
        AnimationManager.getInstance().updateAnimation(screen, delta / 20.0f);
        ScreenAnimation animation = AnimationManager.getInstance().getAnimation(screen);

        // Nothing is applied when the manager holds no animation for this screen; the flag check
        // keeps at most one open method_22903 per instance until the return hook clears it.
        if (animation != null && !animatica$matrixPushed) {
            applyAnimation(context, animation, screen);
            animatica$matrixPushed = true;
        }
    }

    @Inject(method = "method_25394", at = @At("RETURN"))
    private void onRenderEnd(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (animatica$matrixPushed) {
            context.method_51448().method_22909();
            animatica$matrixPushed = false;
        }
        // Alpha is reset to opaque here so drawing after this screen's method_25394 is not left
        // faded.
        if (animatica$alphaApplied) {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
            animatica$alphaApplied = false;
        }
    }

    @Inject(method = "method_25419", at = @At("HEAD"))
    private void onClose(CallbackInfo ci) {
        class_465<?> screen = (class_465<?>) (Object) this;
        AnimationManager.getInstance().removeAnimation(screen);
        animatica$matrixPushed = false;
        // Clearing animatica$initialized lets the head of method_25394 start a fresh animation if
        // this instance renders again.
        animatica$initialized = false;
    }

    @Unique
    private void applyAnimation(class_332 context, ScreenAnimation animation, class_465<?> screen) {
        float scale = animation.getScale();
        float translateX = animation.getTranslationX(screen.field_22789);
        float translateY = animation.getTranslationY(screen.field_22790);
        float alpha = animation.getAlpha();

        // Shader colour and blending change only while alpha is below 1.0; the flag tells
        // onRenderEnd to restore full colour.
        if (alpha < 1.0f) {
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            animatica$alphaApplied = true;
        }

        class_4587 matrices = context.method_51448();
        matrices.method_22903();

        // Центр контейнера
        float centerX = field_2776 + field_2792 / 2.0f;
        // The centre comes from the shadowed fields, e.g. field_2776 100 and field_2792 176 give
        // centerX 188. Scaling is anchored there, and translateX and translateY are added after
        // the negated centre, shifting the scaled container.
        float centerY = field_2800 + field_2779 / 2.0f;

        // Применяем трансформации
        matrices.method_46416(centerX, centerY, 0);
        matrices.method_22905(scale, scale, 1);
        matrices.method_46416(-centerX + translateX, -centerY + translateY, 0);
    }

    // Анимация предметов в слотах
    @Inject(method = "method_2385", at = @At("HEAD"))
    private void onDrawSlotStart(class_332 context, class_1735 slot, CallbackInfo ci) {
        AnimaticaConfig config = AnimaticaConfig.getInstance();

        if (!config.animateItems || !config.enableAnimations) {
            return;
        }

        class_465<?> screen = (class_465<?>) (Object) this;
        class_1799 cursorStack = screen.method_17577().method_34255();
        // A null or method_7960 cursor stack counts as not dragging.
        boolean isDragging = cursorStack != null && !cursorStack.method_7960();

        // Обнаружение начала и конца перетаскивания
        if (isDragging && !animatica$wasDragging) {
            // Only a change of drag state restarts the timer: a pick-up starts from
            // itemPickupScale, a put-down from itemDropScale.
            animatica$dragStartTime = System.currentTimeMillis();
            animatica$itemDragScale = config.itemPickupScale;
        } else if (!isDragging && animatica$wasDragging) {
            animatica$itemDragScale = config.itemDropScale;
            animatica$dragStartTime = System.currentTimeMillis();
        }
        animatica$wasDragging = isDragging;

        // Анимация масштаба
        long elapsed = System.currentTimeMillis() - animatica$dragStartTime;
        // With the default itemAnimationSpeed of 5.0 the scale animation lasts 40 ms.
        float animDuration = 200.0f / config.itemAnimationSpeed;

        if (elapsed < animDuration) {
            float progress = elapsed / animDuration;
            float eased = 1 - (float) Math.pow(1 - progress, 3);
            // Moves from the last pick-up's or put-down's scale toward 1.0 by the eased progress.
            // For example, 1.3 at progress 0.5 (eased 0.875) is 1.0375. After animDuration it
            // snaps to 1.0.
            float startScale = isDragging ? config.itemPickupScale : config.itemDropScale;
            animatica$itemDragScale = startScale + (1.0f - startScale) * eased;
        } else {
            animatica$itemDragScale = 1.0f;
        }

        // The slot is scaled about its centre until onDrawSlotEnd pops.
        if (animatica$itemDragScale != 1.0f) {
            class_4587 matrices = context.method_51448();
            matrices.method_22903();
            matrices.method_46416(slot.field_7873 + 8, slot.field_7872 + 8, 0);
            matrices.method_22905(animatica$itemDragScale, animatica$itemDragScale, 1);
            matrices.method_46416(-(slot.field_7873 + 8), -(slot.field_7872 + 8), 0);
            animatica$slotPushed = true;
        }
    }

    @Inject(method = "method_2385", at = @At("RETURN"))
    private void onDrawSlotEnd(class_332 context, class_1735 slot, CallbackInfo ci) {
        // Matches the method_22903 in onDrawSlotStart; without the flag check, slots drawn at
        // scale 1.0 would call method_22909 with nothing to match.
        if (animatica$slotPushed) {
            context.method_51448().method_22909();
            animatica$slotPushed = false;
        }
    }
}

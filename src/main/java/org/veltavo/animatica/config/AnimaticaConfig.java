package org.veltavo.animatica.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Главный класс конфигурации Animatica
 * Хранит все настройки анимаций и сохраняет их в файл
 */
public class AnimaticaConfig {
    /**
     * Pretty printing keeps the saved file readable and hand-editable; it has no effect on
     * loading.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("animatica.json");

    /**
     * Filled lazily by getInstance. Every later caller gets this same object, so edits made
     * through it are what save() writes.
     */
    private static AnimaticaConfig INSTANCE;

    // === ОБЩИЕ НАСТРОЙКИ ===
    public boolean enableAnimations = true;

    // === АНИМАЦИЯ ГЛАВНОГО МЕНЮ ===
    public AnimationType menuAnimationType = AnimationType.FADE;
    public float menuDuration = 0.5f; // секунды
    public float menuSpeed = 1.0f; // множитель скорости
    public float menuIntensity = 1.0f; // сила эффекта
    public float menuStartScale = 0.8f; // начальный масштаб для zoom эффектов
    public float menuSlideDistance = 1.0f; // множитель расстояния для slide эффектов

    // === АНИМАЦИЯ ИНВЕНТАРЯ/СУНДУКОВ ===
    public AnimationType containerAnimationType = AnimationType.ZOOM_IN;
    public float containerDuration = 0.3f;
    public float containerSpeed = 1.5f;
    public float containerIntensity = 0.8f;
    public float containerStartScale = 0.7f;
    public float containerSlideDistance = 0.5f;

    // === АНИМАЦИЯ ПРЕДМЕТОВ ===
    public boolean animateItems = true;
    public float itemPickupScale = 1.3f; // масштаб предмета при подъеме
    public float itemDropScale = 0.8f; // масштаб предмета при установке
    public float itemAnimationSpeed = 5.0f; // скорость анимации предметов

    // === ОБЩИЕ ПАРАМЕТРЫ АНИМАЦИИ ===
    public float animationDelay = 0.0f; // задержка начала анимации
    public float startOpacity = 0.0f; // начальная прозрачность
    public EasingType easingType = EasingType.EASE_OUT_CUBIC;

    // === КАСТОМНАЯ BEZIER КРИВАЯ (для CUSTOM_BEZIER) ===
    public boolean useCustomBezier = false;
    public float bezierX1 = 0.25f;
    public float bezierY1 = 0.1f;
    public float bezierX2 = 0.25f;
    public float bezierY2 = 1.0f;

    // === РАСШИРЕННЫЕ НАСТРОЙКИ ===
    public boolean animateMainMenu = true;
    public boolean animatePauseMenu = true;
    public boolean animateInventory = true;
    public boolean animateChests = true;
    public boolean animateAllScreens = true; // анимировать все экраны

    // === АНИМАЦИЯ ВИДЖЕТОВ ===
    public boolean animateWidgets = true;
    public float buttonHoverScale = 1.05f;
    public float widgetAppearSpeed = 3.0f;

    // === ДОПОЛНИТЕЛЬНЫЕ ФУНКЦИИ ===
    public boolean enableParticles = false;
    public boolean enableSoundEffects = false;

    /**
     * Only the first call reads the file. Later calls never touch the disk again, so edits to the
     * file while running are not picked up.
     */
    public static AnimaticaConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }
        return INSTANCE;
    }

    /**
     * Gson builds the object through the no-argument constructor, so keys missing from the file
     * keep the field defaults above. An empty file makes fromJson return null, and a read
     * IOException or malformed JSON falls through too. These cases end with defaults written over
     * the existing file.
     */
    public static AnimaticaConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try {
                String json = Files.readString(CONFIG_PATH);
                AnimaticaConfig loaded = GSON.fromJson(json, AnimaticaConfig.class);
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("Не удалось загрузить конфигурацию Animatica: " + e.getMessage());
            }
        }

        // Создаем дефолтную конфигурацию
        AnimaticaConfig config = new AnimaticaConfig();
        config.save();
        return config;
    }

    /**
     * Failures are only printed. The caller gets no signal that nothing was written.
     */
    public void save() {
        try {
            // writeString does not create missing directories, so the config folder is created
            // first.
            Files.createDirectories(CONFIG_PATH.getParent());
            String json = GSON.toJson(this);
            Files.writeString(CONFIG_PATH, json);
        } catch (IOException e) {
            System.err.println("Не удалось сохранить конфигурацию Animatica: " + e.getMessage());
        }
    }

    /**
     * Gson stores the constant name, not the translation key. Renaming a constant stops older
     * saved files from mapping to it.
     */
    public enum AnimationType {
        NONE("animatica.animation.none"),
        FADE("animatica.animation.fade"),
        SLIDE_UP("animatica.animation.slide_up"),
        SLIDE_DOWN("animatica.animation.slide_down"),
        ZOOM_IN("animatica.animation.zoom_in"),
        ZOOM_OUT("animatica.animation.zoom_out"),
        BOUNCE("animatica.animation.bounce"),
        ELASTIC("animatica.animation.elastic"),
        FADE_SLIDE_UP("animatica.animation.fade_slide_up"),
        FADE_ZOOM("animatica.animation.fade_zoom");

        private final String translationKey;

        AnimationType(String translationKey) {
            this.translationKey = translationKey;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }

    /**
     * As with AnimationType, the saved value is the constant name, so constants must keep their
     * names for old files to load.
     */
    public enum EasingType {
        LINEAR("animatica.easing.linear"),
        EASE_IN_QUAD("animatica.easing.ease_in_quad"),
        EASE_OUT_QUAD("animatica.easing.ease_out_quad"),
        EASE_IN_OUT_QUAD("animatica.easing.ease_in_out_quad"),
        EASE_IN_CUBIC("animatica.easing.ease_in_cubic"),
        EASE_OUT_CUBIC("animatica.easing.ease_out_cubic"),
        EASE_IN_OUT_CUBIC("animatica.easing.ease_in_out_cubic"),
        EASE_IN_QUART("animatica.easing.ease_in_quart"),
        EASE_OUT_QUART("animatica.easing.ease_out_quart"),
        EASE_IN_OUT_QUART("animatica.easing.ease_in_out_quart"),
        EASE_IN_EXPO("animatica.easing.ease_in_expo"),
        EASE_OUT_EXPO("animatica.easing.ease_out_expo"),
        EASE_IN_OUT_EXPO("animatica.easing.ease_in_out_expo"),
        EASE_IN_BACK("animatica.easing.ease_in_back"),
        EASE_OUT_BACK("animatica.easing.ease_out_back"),
        EASE_IN_OUT_BACK("animatica.easing.ease_in_out_back"),
        CUSTOM_BEZIER("animatica.easing.custom_bezier");

        private final String translationKey;

        EasingType(String translationKey) {
            this.translationKey = translationKey;
        }

        public String getTranslationKey() {
            return translationKey;
        }
    }
}

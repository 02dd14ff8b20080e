/*
 * Builds a tabbed settings page for the animation options held in the AnimaticaConfig singleton.
 * Five tab buttons pick which of five groups of controls is laid out below them. Every control
 * writes its own field straight into the shared config object and calls save at once, so there is
 * no separate apply or cancel step. Each control reads its starting value from config only when it
 * is created, so any code that changes config from outside a control calls method_25426 again to
 * rebuild the whole page. Several actions also pass this page to restartMenuAnimation so the
 * change can be seen replayed.
 */
package org.veltavo.animatica.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;

import org.veltavo.animatica.animation.AnimationManager;
import org.veltavo.animatica.config.AnimaticaConfig;

public class AnimaticaConfigScreen extends class_437 {
    /**
     * Page handed back to field_22787.method_1507 by both the Done button and method_25419; it is
     * stored exactly as the caller passed it.
     */
    private final class_437 parent;
    /**
     * Fetched once in the constructor. Every control, preset and reset below mutates this same
     * object in place and then calls save on it.
     */
    private final AnimaticaConfig config;

    /**
     * Chooses both which init method the switch in method_25426 runs and which hint method_25394
     * draws. Only the tab buttons set it, always to a value from 0 to 4. It starts at 0, so a new
     * page opens on the first tab, and method_25426 never resets it, so rebuilds stay on the
     * chosen tab.
     */
    private int currentTab = 0;

    public AnimaticaConfigScreen(class_437 parent) {
        // The page title comes from this translation key and is drawn centred at y 15 in
        // method_25394.
        super(class_2561.method_43471("animatica.config.title"));
        this.parent = parent;
        this.config = AnimaticaConfig.getInstance();
    }

    /**
     * Returns the translatable text object for a key, used wherever a label is only the
     * translation itself.
     */
    private class_2561 tr(String key) {
        return class_2561.method_43471(key);
    }

    /**
     * Resolves the translation to a plain String at once, so it can be joined with formatted
     * numbers or used as a String.format pattern. The resulting literal text will not pick up a
     * later language change until the page is rebuilt.
     */
    private String trs(String key) {
        return class_2561.method_43471(key).getString();
    }

    @Override
    protected void method_25426() {
        // Runs before any method_37063 call because every rebuild re-adds the full set of
        // controls: the tab row, the current tab's controls and the footer row.
        method_37067();

        // Full-width rows run from centerX - 155 to centerX + 155, which is 310 pixels. Half-width
        // and preset rows split that same span.
        int centerX = this.field_22789 / 2;
        int tabY = 30;
        int tabWidth = 60;

        // Tab buttons start at offsets -155, -93, -26, 36 and 98 with widths 60, 65, 60, 60 and
        // 60. Each starts 2 pixels after the previous one ends, for example -155 + 60 = -95 and
        // the next starts at -93.
        method_37063(class_4185.method_46430(tr("animatica.tab.menu"), button -> {
            // currentTab must be set before the rebuild, because method_25426 reads it in its
            // switch.
            currentTab = 0;
            method_25426();
        }).method_46434(centerX - 155, tabY, tabWidth, 20).method_46431());

        method_37063(class_4185.method_46430(tr("animatica.tab.container"), button -> {
            currentTab = 1;
            method_25426();
        }).method_46434(centerX - 93, tabY, tabWidth + 5, 20).method_46431());

        method_37063(class_4185.method_46430(tr("animatica.tab.timing"), button -> {
            currentTab = 2;
            method_25426();
        }).method_46434(centerX - 26, tabY, tabWidth, 20).method_46431());

        method_37063(class_4185.method_46430(tr("animatica.tab.curves"), button -> {
            currentTab = 3;
            method_25426();
        }).method_46434(centerX + 36, tabY, tabWidth, 20).method_46431());

        method_37063(class_4185.method_46430(tr("animatica.tab.screens"), button -> {
            currentTab = 4;
            method_25426();
        }).method_46434(centerX + 98, tabY, tabWidth, 20).method_46431());

        // There is no default branch, so a value outside 0 to 4 would leave only the tab row and
        // the footer.
        switch (currentTab) {
            case 0 -> initMenuTab();
            case 1 -> initContainerTab();
            case 2 -> initTimingTab();
            case 3 -> initCurvesTab();
            case 4 -> initScreensTab();
        }

        // Footer row sits 30 pixels above the bottom edge, three 100-wide buttons at -155, -50 and
        // 55, leaving 5-pixel gaps.
        method_37063(class_4185.method_46430(tr("animatica.button.preview"), button -> {
            // Replays the menu animation on this page without touching config.
            AnimationManager.getInstance().restartMenuAnimation(this);
        }).method_46434(centerX - 155, this.field_22790 - 30, 100, 20).method_46431());

        method_37063(class_4185.method_46430(class_5244.field_24334, button -> {
            // The null check means the button does nothing when field_22787 is absent, instead of
            // throwing.
            if (this.field_22787 != null) {
                this.field_22787.method_1507(parent);
            }
        }).method_46434(centerX - 50, this.field_22790 - 30, 100, 20).method_46431());

        method_37063(class_4185.method_46430(tr("animatica.button.reset"), button -> {
            // Order matters here. Defaults are written and saved first, then the page is rebuilt
            // so every slider is recreated from the new values, and only then is the preview
            // restarted.
            resetToDefaults();
            method_25426();
            AnimationManager.getInstance().restartMenuAnimation(this);
        }).method_46434(centerX + 55, this.field_22790 - 30, 100, 20).method_46431());
    }

    /**
     * Lays out seven rows 25 pixels apart from y 60: the master toggle, the animation type and
     * five sliders. Each slider pairs a forward mapping, field value to slider position in the
     * constructor, with its inverse in method_25344.
     */
    private void initMenuTab() {
        int centerX = this.field_22789 / 2;
        int startY = 60;
        int spacing = 25;

        // Toggle for enableAnimations. Its handler saves but neither rebuilds nor restarts the
        // preview.
        method_37063(class_5676.method_32613(config.enableAnimations)
                .method_32617(centerX - 155, startY, 310, 20, tr("animatica.option.animations"), (button, value) -> {
                    config.enableAnimations = value;
                    config.save();
                }));

        // Cycles through every AnimationType value, labelled through each value's
        // getTranslationKey. Unlike the container tab's cycle, a change here also restarts the
        // menu preview.
        method_37063(class_5676.<AnimaticaConfig.AnimationType>method_32606(
                        type -> class_2561.method_43471(type.getTranslationKey()))
                .method_32624(AnimaticaConfig.AnimationType.values())
                .method_32619(config.menuAnimationType)
                .method_32617(centerX - 155, startY + spacing, 310, 20,
                        tr("animatica.option.animation_type_menu"), (button, value) -> {
                    config.menuAnimationType = value;
                    config.save();
                    AnimationManager.getInstance().restartMenuAnimation(this);
                }));

        // Position = (duration - 0.1) / 2.9, the inverse of method_25344 below. The default 0.5 s
        // sits at (0.5 - 0.1) / 2.9 ≈ 0.138.
        method_37063(new class_357(centerX - 155, startY + spacing * 2, 310, 20,
                class_2561.method_43470(trs("animatica.option.duration") + ": " +
                        String.format("%.2f", config.menuDuration) + "s"),
                (config.menuDuration - 0.1) / 2.9) {
            @Override
            protected void method_25346() {
                // Reads the config field rather than field_22753, so the label always shows
                // whatever method_25344 last stored, rounded to two places.
                method_25355(class_2561.method_43470(trs("animatica.option.duration") + ": " +
                        String.format("%.2f", config.menuDuration) + "s"));
            }

            @Override
            protected void method_25344() {
                // A value of 0 gives 0.1 s and 1 gives 0.1 + 2.9 = 3.0 s. Writing and saving
                // happen on each call, with no debounce.
                config.menuDuration = 0.1F + (float) (this.field_22753 * 2.9);
                config.save();
            }
        });

        // Speed runs from 0.1 at position 0 to 5.0 at position 1. A speed of 1.0 starts at 0.9 /
        // 4.9 ≈ 0.184.
        method_37063(new class_357(centerX - 155, startY + spacing * 3, 310, 20,
                class_2561.method_43470(trs("animatica.option.speed") + ": " +
                        String.format("%.1f", config.menuSpeed) + "x"),
                (config.menuSpeed - 0.1) / 4.9) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.speed") + ": " +
                        String.format("%.1f", config.menuSpeed) + "x"));
            }

            @Override
            protected void method_25344() {
                config.menuSpeed = 0.1F + (float) (this.field_22753 * 4.9);
                config.save();
            }
        });

        // Intensity has no offset: position = intensity / 2, so 0 maps to 0 and 1 maps to 2.0. The
        // default 1.0 sits at the midpoint.
        method_37063(new class_357(centerX - 155, startY + spacing * 4, 310, 20,
                class_2561.method_43470(trs("animatica.option.intensity") + ": " +
                        String.format("%.1f", config.menuIntensity)),
                config.menuIntensity / 2.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.intensity") + ": " +
                        String.format("%.1f", config.menuIntensity)));
            }

            @Override
            protected void method_25344() {
                config.menuIntensity = (float) (this.field_22753 * 2.0);
                config.save();
            }
        });

        // Start scale spans 0.1 to 1.5. The default 0.8 gives (0.8 - 0.1) / 1.4 = 0.5, the
        // midpoint.
        method_37063(new class_357(centerX - 155, startY + spacing * 5, 310, 20,
                class_2561.method_43470(trs("animatica.option.start_scale") + ": " +
                        String.format("%.2f", config.menuStartScale)),
                (config.menuStartScale - 0.1) / 1.4) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.start_scale") + ": " +
                        String.format("%.2f", config.menuStartScale)));
            }

            @Override
            protected void method_25344() {
                config.menuStartScale = 0.1F + (float) (this.field_22753 * 1.4);
                config.save();
            }
        });

        // Slide distance spans 0.1 to 2.0. A value of 1.0 starts at 0.9 / 1.9 ≈ 0.474.
        method_37063(new class_357(centerX - 155, startY + spacing * 6, 310, 20,
                class_2561.method_43470(trs("animatica.option.slide_distance") + ": " +
                        String.format("%.1f", config.menuSlideDistance)),
                (config.menuSlideDistance - 0.1) / 1.9) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.slide_distance") + ": " +
                        String.format("%.1f", config.menuSlideDistance)));
            }

            @Override
            protected void method_25344() {
                config.menuSlideDistance = 0.1F + (float) (this.field_22753 * 1.9);
                config.save();
            }
        });
    }

    /**
     * Same slider ranges and formulas as the menu tab, applied to the container fields. None of
     * these handlers restart the menu preview.
     */
    private void initContainerTab() {
        int centerX = this.field_22789 / 2;
        int startY = 60;
        int spacing = 25;

        // Cycles every AnimationType for containerAnimationType and saves, without rebuilding or
        // previewing.
        method_37063(class_5676.<AnimaticaConfig.AnimationType>method_32606(
                        type -> class_2561.method_43471(type.getTranslationKey()))
                .method_32624(AnimaticaConfig.AnimationType.values())
                .method_32619(config.containerAnimationType)
                .method_32617(centerX - 155, startY, 310, 20,
                        tr("animatica.option.animation_type_container"), (button, value) -> {
                    config.containerAnimationType = value;
                    config.save();
                }));

        // The default 0.3 s starts at (0.3 - 0.1) / 2.9 ≈ 0.069 on the shared 0.1 to 3.0 s range.
        method_37063(new class_357(centerX - 155, startY + spacing, 310, 20,
                class_2561.method_43470(trs("animatica.option.duration") + ": " +
                        String.format("%.2f", config.containerDuration) + "s"),
                (config.containerDuration - 0.1) / 2.9) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.duration") + ": " +
                        String.format("%.2f", config.containerDuration) + "s"));
            }

            @Override
            protected void method_25344() {
                config.containerDuration = 0.1F + (float) (this.field_22753 * 2.9);
                config.save();
            }
        });

        // The default container speed 1.5 starts at 1.4 / 4.9 ≈ 0.286.
        method_37063(new class_357(centerX - 155, startY + spacing * 2, 310, 20,
                class_2561.method_43470(trs("animatica.option.speed") + ": " +
                        String.format("%.1f", config.containerSpeed) + "x"),
                (config.containerSpeed - 0.1) / 4.9) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.speed") + ": " +
                        String.format("%.1f", config.containerSpeed) + "x"));
            }

            @Override
            protected void method_25344() {
                config.containerSpeed = 0.1F + (float) (this.field_22753 * 4.9);
                config.save();
            }
        });

        // The default intensity 0.8 starts at 0.8 / 2 = 0.4.
        method_37063(new class_357(centerX - 155, startY + spacing * 3, 310, 20,
                class_2561.method_43470(trs("animatica.option.intensity") + ": " +
                        String.format("%.1f", config.containerIntensity)),
                config.containerIntensity / 2.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.intensity") + ": " +
                        String.format("%.1f", config.containerIntensity)));
            }

            @Override
            protected void method_25344() {
                config.containerIntensity = (float) (this.field_22753 * 2.0);
                config.save();
            }
        });

        // The default start scale 0.7 starts at 0.6 / 1.4 ≈ 0.429.
        method_37063(new class_357(centerX - 155, startY + spacing * 4, 310, 20,
                class_2561.method_43470(trs("animatica.option.start_scale") + ": " +
                        String.format("%.2f", config.containerStartScale)),
                (config.containerStartScale - 0.1) / 1.4) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.start_scale") + ": " +
                        String.format("%.2f", config.containerStartScale)));
            }

            @Override
            protected void method_25344() {
                config.containerStartScale = 0.1F + (float) (this.field_22753 * 1.4);
                config.save();
            }
        });

        // The default slide distance 0.5 starts at 0.4 / 1.9 ≈ 0.211.
        method_37063(new class_357(centerX - 155, startY + spacing * 5, 310, 20,
                class_2561.method_43470(trs("animatica.option.slide_distance") + ": " +
                        String.format("%.1f", config.containerSlideDistance)),
                (config.containerSlideDistance - 0.1) / 1.9) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.slide_distance") + ": " +
                        String.format("%.1f", config.containerSlideDistance)));
            }

            @Override
            protected void method_25344() {
                config.containerSlideDistance = 0.1F + (float) (this.field_22753 * 1.9);
                config.save();
            }
        });

        // The extra 10 pixels separate this toggle from the slider block above it, placing it at y
        // 220.
        method_37063(class_5676.method_32613(config.animateItems)
                .method_32617(centerX - 155, startY + spacing * 6 + 10, 310, 20,
                        tr("animatica.option.animate_items"), (button, value) -> {
                    config.animateItems = value;
                    config.save();
                }));
    }

    /**
     * Two sliders that store their position as is, followed by a row of four timing presets.
     */
    private void initTimingTab() {
        int centerX = this.field_22789 / 2;
        int startY = 60;
        int spacing = 25;

        // There is no scaling here: the delay in seconds equals the stored position, and the label
        // shows two decimals with an s suffix.
        method_37063(new class_357(centerX - 155, startY, 310, 20,
                class_2561.method_43470(trs("animatica.option.delay") + ": " +
                        String.format("%.2f", config.animationDelay) + "s"),
                config.animationDelay) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.delay") + ": " +
                        String.format("%.2f", config.animationDelay) + "s"));
            }

            @Override
            protected void method_25344() {
                config.animationDelay = (float) this.field_22753;
                config.save();
            }
        });

        // Stored as is, but shown as a percentage: 0.25 displays as "25%" through %.0f of value ×
        // 100.
        method_37063(new class_357(centerX - 155, startY + spacing, 310, 20,
                class_2561.method_43470(trs("animatica.option.start_opacity") + ": " +
                        String.format("%.0f", config.startOpacity * 100) + "%"),
                config.startOpacity) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.start_opacity") + ": " +
                        String.format("%.0f", config.startOpacity * 100) + "%"));
            }

            @Override
            protected void method_25344() {
                config.startOpacity = (float) this.field_22753;
                config.save();
            }
        });

        // Presets go at y 135, one row below where a third slider would sit, which leaves a gap at
        // y 110.
        int presetY = startY + spacing * 3;

        // Each preset writes only the two durations, two speeds and the delay. Intensity, start
        // scale, slide distance and the easing settings keep their values.
        method_37063(class_4185.method_46430(tr("animatica.button.fast"), button -> {
            config.menuDuration = 0.2f;
            config.menuSpeed = 2.5f;
            config.containerDuration = 0.15f;
            config.containerSpeed = 3.0f;
            config.animationDelay = 0f;
            config.save();
            // Rebuilding is required, because these sliders live on other tabs, or on this one,
            // and only read config when constructed. The preview restarts afterwards so it uses
            // the new timings.
            method_25426();
            AnimationManager.getInstance().restartMenuAnimation(this);
        }).method_46434(centerX - 155, presetY, 75, 20).method_46431());

        method_37063(class_4185.method_46430(tr("animatica.button.normal"), button -> {
            config.menuDuration = 0.5f;
            config.menuSpeed = 1.0f;
            config.containerDuration = 0.3f;
            config.containerSpeed = 1.5f;
            config.animationDelay = 0f;
            config.save();
            method_25426();
            AnimationManager.getInstance().restartMenuAnimation(this);
        }).method_46434(centerX - 75, presetY, 75, 20).method_46431());

        method_37063(class_4185.method_46430(tr("animatica.button.slow"), button -> {
            config.menuDuration = 1.0f;
            config.menuSpeed = 0.8f;
            config.containerDuration = 0.6f;
            config.containerSpeed = 1.0f;
            config.animationDelay = 0.1f;
            config.save();
            method_25426();
            AnimationManager.getInstance().restartMenuAnimation(this);
        }).method_46434(centerX + 5, presetY, 75, 20).method_46431());

        // The fourth preset is 70 wide instead of 75, so it ends at centerX + 155 like the
        // full-width rows.
        method_37063(class_4185.method_46430(tr("animatica.button.cinematic"), button -> {
            config.menuDuration = 1.5f;
            config.menuSpeed = 0.6f;
            config.containerDuration = 0.8f;
            config.containerSpeed = 0.8f;
            config.animationDelay = 0.2f;
            config.save();
            method_25426();
            AnimationManager.getInstance().restartMenuAnimation(this);
        }).method_46434(centerX + 85, presetY, 70, 20).method_46431());
    }

    /**
     * Control-point sliders appear only when showBezierSliders is true, and the preset row moves
     * down when they do. Layout therefore depends on config, which is why toggles here rebuild the
     * page.
     */
    private void initCurvesTab() {
        int centerX = this.field_22789 / 2;
        int startY = 60;
        int spacing = 25;

        // Cycles every EasingType. Its handler rebuilds because choosing CUSTOM_BEZIER changes
        // showBezierSliders, and it restarts the preview first so the new curve plays.
        method_37063(class_5676.<AnimaticaConfig.EasingType>method_32606(
                        type -> class_2561.method_43471(type.getTranslationKey()))
                .method_32624(AnimaticaConfig.EasingType.values())
                .method_32619(config.easingType)
                .method_32617(centerX - 155, startY, 310, 20,
                        tr("animatica.option.curve_type"), (button, value) -> {
                    config.easingType = value;
                    config.save();
                    AnimationManager.getInstance().restartMenuAnimation(this);
                    method_25426();
                }));

        // Rebuilds on change so the four sliders appear or disappear at once. It does not restart
        // the preview.
        method_37063(class_5676.method_32613(config.useCustomBezier)
                .method_32617(centerX - 155, startY + spacing, 310, 20,
                        tr("animatica.option.custom_bezier"), (button, value) -> {
                    config.useCustomBezier = value;
                    config.save();
                    method_25426();
                }));

        // Either flag alone shows the sliders, while the hint in method_25394 shows the four
        // numbers only when useCustomBezier is set.
        boolean showBezierSliders = config.useCustomBezier
                || config.easingType == AnimaticaConfig.EasingType.CUSTOM_BEZIER;

        if (showBezierSliders) {
            int bezierY = startY + spacing * 2;

            // Two 150-wide columns at -155 and +5 leave a 10-pixel gap. X1 and Y1 share y 110, and
            // X2 and Y2 share y 135.
            method_37063(new class_357(centerX - 155, bezierY, 150, 20,
                    class_2561.method_43470("X1: " + String.format("%.2f", config.bezierX1)),
                    config.bezierX1) {
                @Override
                protected void method_25346() {
                    method_25355(class_2561.method_43470("X1: " + String.format("%.2f", config.bezierX1)));
                }

                @Override
                protected void method_25344() {
                    // The control point equals the stored position directly. Values set elsewhere,
                    // as by the Bounce preset, are still handed to the slider constructor as its
                    // starting position.
                    config.bezierX1 = (float) this.field_22753;
                    config.save();
                }
            });

            method_37063(new class_357(centerX + 5, bezierY, 150, 20,
                    class_2561.method_43470("Y1: " + String.format("%.2f", config.bezierY1)),
                    config.bezierY1) {
                @Override
                protected void method_25346() {
                    method_25355(class_2561.method_43470("Y1: " + String.format("%.2f", config.bezierY1)));
                }

                @Override
                protected void method_25344() {
                    config.bezierY1 = (float) this.field_22753;
                    config.save();
                }
            });

            method_37063(new class_357(centerX - 155, bezierY + spacing, 150, 20,
                    class_2561.method_43470("X2: " + String.format("%.2f", config.bezierX2)),
                    config.bezierX2) {
                @Override
                protected void method_25346() {
                    method_25355(class_2561.method_43470("X2: " + String.format("%.2f", config.bezierX2)));
                }

                @Override
                protected void method_25344() {
                    config.bezierX2 = (float) this.field_22753;
                    config.save();
                }
            });

            method_37063(new class_357(centerX + 5, bezierY + spacing, 150, 20,
                    class_2561.method_43470("Y2: " + String.format("%.2f", config.bezierY2)),
                    config.bezierY2) {
                @Override
                protected void method_25346() {
                    method_25355(class_2561.method_43470("Y2: " + String.format("%.2f", config.bezierY2)));
                }

                @Override
                protected void method_25344() {
                    config.bezierY2 = (float) this.field_22753;
                    config.save();
                }
            });
        }

        // Presets move down below the bezier sliders whenever those are shown
        int presetY = showBezierSliders ? startY + spacing * 5 : startY + spacing * 3;

        // These presets only replace the four control points. Apart from Bounce, they leave
        // useCustomBezier as it is, so their effect shows in the hint only when that flag is
        // already on.
        method_37063(class_4185.method_46430(class_2561.method_43470("Ease Out"), button -> {
            config.bezierX1 = 0.0f;
            config.bezierY1 = 0.0f;
            config.bezierX2 = 0.58f;
            config.bezierY2 = 1.0f;
            config.save();
            AnimationManager.getInstance().restartMenuAnimation(this);
            // Rebuilt after saving so the sliders, if visible, are recreated at the new control
            // points.
            method_25426();
        }).method_46434(centerX - 155, presetY, 75, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Ease In"), button -> {
            config.bezierX1 = 0.42f;
            config.bezierY1 = 0.0f;
            config.bezierX2 = 1.0f;
            config.bezierY2 = 1.0f;
            config.save();
            AnimationManager.getInstance().restartMenuAnimation(this);
            method_25426();
        }).method_46434(centerX - 75, presetY, 75, 20).method_46431());

        // The only preset that also forces useCustomBezier to true, so after the rebuild the
        // sliders become visible even if they were hidden.
        method_37063(class_4185.method_46430(class_2561.method_43470("Bounce"), button -> {
            config.bezierX1 = 0.68f;
            config.bezierY1 = -0.55f;
            config.bezierX2 = 0.27f;
            config.bezierY2 = 1.55f;
            config.useCustomBezier = true;
            config.save();
            AnimationManager.getInstance().restartMenuAnimation(this);
            method_25426();
        }).method_46434(centerX + 5, presetY, 75, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Linear"), button -> {
            config.bezierX1 = 0.0f;
            config.bezierY1 = 0.0f;
            config.bezierX2 = 1.0f;
            config.bezierY2 = 1.0f;
            config.save();
            AnimationManager.getInstance().restartMenuAnimation(this);
            method_25426();
        }).method_46434(centerX + 85, presetY, 70, 20).method_46431());
    }

    /**
     * Per-screen toggles that each save immediately, plus one hover-scale slider, laid out from y
     * 60 in 25-pixel steps.
     */
    private void initScreensTab() {
        int centerX = this.field_22789 / 2;
        int startY = 60;
        int spacing = 25;

        method_37063(class_5676.method_32613(config.animateAllScreens)
                .method_32617(centerX - 155, startY, 310, 20,
                        tr("animatica.option.all_screens"), (button, value) -> {
                    config.animateAllScreens = value;
                    config.save();
                }));

        method_37063(class_5676.method_32613(config.animateMainMenu)
                .method_32617(centerX - 155, startY + spacing, 310, 20,
                        tr("animatica.option.main_menu"), (button, value) -> {
                    config.animateMainMenu = value;
                    config.save();
                }));

        method_37063(class_5676.method_32613(config.animatePauseMenu)
                .method_32617(centerX - 155, startY + spacing * 2, 310, 20,
                        tr("animatica.option.pause_menu"), (button, value) -> {
                    config.animatePauseMenu = value;
                    config.save();
                }));

        method_37063(class_5676.method_32613(config.animateInventory)
                .method_32617(centerX - 155, startY + spacing * 3, 310, 20,
                        tr("animatica.option.inventory"), (button, value) -> {
                    config.animateInventory = value;
                    config.save();
                }));

        method_37063(class_5676.method_32613(config.animateChests)
                .method_32617(centerX - 155, startY + spacing * 4, 310, 20,
                        tr("animatica.option.chests"), (button, value) -> {
                    config.animateChests = value;
                    config.save();
                }));

        // The extra 10 pixels set the widget toggle and the slider below it apart from the
        // screen-type toggles.
        method_37063(class_5676.method_32613(config.animateWidgets)
                .method_32617(centerX - 155, startY + spacing * 5 + 10, 310, 20,
                        tr("animatica.option.widget_animation"), (button, value) -> {
                    config.animateWidgets = value;
                    config.save();
                }));

        // Hover scale spans 1.0 to 1.2. A scale of 1.1 gives (1.1 - 1.0) / 0.2 = 0.5, the
        // midpoint.
        method_37063(new class_357(centerX - 155, startY + spacing * 6 + 10, 310, 20,
                class_2561.method_43470(trs("animatica.option.hover_scale") + ": " +
                        String.format("%.2f", config.buttonHoverScale)),
                (config.buttonHoverScale - 1.0) / 0.2) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470(trs("animatica.option.hover_scale") + ": " +
                        String.format("%.2f", config.buttonHoverScale)));
            }

            @Override
            protected void method_25344() {
                config.buttonHoverScale = 1.0F + (float) (this.field_22753 * 0.2);
                config.save();
            }
        });
    }

    /**
     * Restores menu, container, timing and easing settings plus enableAnimations and
     * animateAllScreens. Bezier points, animateItems, the other per-screen toggles, animateWidgets
     * and buttonHoverScale keep their current values.
     */
    private void resetToDefaults() {
        config.enableAnimations = true;
        config.menuAnimationType = AnimaticaConfig.AnimationType.FADE;
        config.menuDuration = 0.5f;
        config.menuSpeed = 1.0f;
        config.menuIntensity = 1.0f;
        config.menuStartScale = 0.8f;
        config.menuSlideDistance = 1.0f;

        config.containerAnimationType = AnimaticaConfig.AnimationType.ZOOM_IN;
        config.containerDuration = 0.3f;
        config.containerSpeed = 1.5f;
        config.containerIntensity = 0.8f;
        config.containerStartScale = 0.7f;
        config.containerSlideDistance = 0.5f;

        config.animationDelay = 0f;
        config.startOpacity = 0f;
        config.easingType = AnimaticaConfig.EasingType.EASE_OUT_CUBIC;
        config.useCustomBezier = false;
        config.animateAllScreens = true;

        // A single save after all fields are written, so the stored state never holds a partial
        // reset from this method.
        config.save();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Runs first so the title and hint are drawn on top of it. The parent's method_25394 is
        // called last, after both.
        method_25420(context);

        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 15, 0xFFFFFF);

        // Names and the on/off word are resolved on every frame, so the hint follows config
        // changes without a rebuild.
        String animName = class_2561.method_43471(config.menuAnimationType.getTranslationKey()).getString();
        String containerAnimName = class_2561.method_43471(config.containerAnimationType.getTranslationKey()).getString();
        String onOff = config.animateAllScreens ? trs("animatica.hint.on") : trs("animatica.hint.off");

        // Tabs 0, 1, 2 and 4 use translated strings as String.format patterns. Numbers are
        // preformatted to two decimals and passed in as strings. For example, a menu duration of
        // 0.5 enters as "0.50".
        String hint = switch (currentTab) {
            case 0 -> String.format(trs("animatica.hint.menu"), animName,
                    String.format("%.2f", config.menuDuration));
            case 1 -> String.format(trs("animatica.hint.container"), containerAnimName,
                    String.format("%.2f", config.containerDuration));
            case 2 -> String.format(trs("animatica.hint.delay"),
                    String.format("%.2f", config.animationDelay));
            case 3 -> {
                // With custom points 0.68, -0.55, 0.27 and 1.55 this yields "cubic-bezier(0.68,
                // -0.55, 0.27, 1.55)". Otherwise the easing type's translated name is shown.
                if (config.useCustomBezier) {
                    yield String.format("cubic-bezier(%.2f, %.2f, %.2f, %.2f)",
                            config.bezierX1, config.bezierY1, config.bezierX2, config.bezierY2);
                } else {
                    yield class_2561.method_43471(config.easingType.getTranslationKey()).getString();
                }
            }
            case 4 -> String.format(trs("animatica.hint.all_screens"), onOff);
            // Unreachable with the values the tab buttons set, but required for the switch
            // expression to cover every int.
            default -> "";
        };

        // Hint is centred 45 pixels above the bottom, just above the footer buttons at height -
        // 30, in a grey colour.
        context.method_27534(this.field_22793,
                class_2561.method_43470(hint), this.field_22789 / 2, this.field_22790 - 45, 0xAAAAAA);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}

/*
 * Client entry point. It obtains the config singleton and registers a key binding, N by default,
 * under "category.animatica". At the end of every client tick it opens an AnimaticaConfigScreen,
 * passing client.field_1755, once for each time method_1436 reports a press.
 */
package org.veltavo.animatica.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.veltavo.animatica.config.AnimaticaConfig;
import org.veltavo.animatica.screen.AnimaticaConfigScreen;
import org.lwjgl.glfw.GLFW;

public class AnimaticaClient implements ClientModInitializer {
    private static class_304 configKeyBinding;

    @Override
    public void onInitializeClient() {
        AnimaticaConfig.getInstance();

        configKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.animatica.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_N,
                "category.animatica"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The while loop opens one screen per pending report from method_1436, so presses
            // queued within a single tick each open a screen.
            while (configKeyBinding.method_1436()) {
                client.method_1507(new AnimaticaConfigScreen(client.field_1755));
            }
        });

        System.out.println("Animatica загружен! Нажмите N для открытия настроек.");
    }
}

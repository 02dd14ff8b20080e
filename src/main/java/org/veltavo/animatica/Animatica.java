/*
 * Common mod entry point; its initialize hook is empty, so it performs no setup.
 */
package org.veltavo.animatica;

import net.fabricmc.api.ModInitializer;

public class Animatica implements ModInitializer {
    @Override
    public void onInitialize() {

    }
}

package net.fabricmc.api;

/** Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint, called on start. */
public interface ModInitializer {
    void onInitialize();
}

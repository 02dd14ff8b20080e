package net.fabricmc.api;

/** Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint, called on start. */
public interface ClientModInitializer {
    void onInitializeClient();
}

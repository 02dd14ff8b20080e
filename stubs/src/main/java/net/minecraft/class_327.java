package net.minecraft;

/** Stand-in for Minecraft's TextRenderer: only handed to the draw calls, it measures nothing. */
public class class_327 {
}

// Stand-in for Minecraft's math helpers.
package net.minecraft.util;

public final class Mth {

    /**
     * Exact here, unlike the game's table-lookup sine.
     */
    public static float sin(float value) { return (float) Math.sin(value); }
    public static float clamp(float value, float min, float max) { return Math.min(Math.max(value, min), max); }
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    public static int floor(float value) { return (int) Math.floor(value); }
}

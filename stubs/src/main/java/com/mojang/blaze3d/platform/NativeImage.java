// Stand-in for the game's native image: ARGB pixels in a Java array.
package com.mojang.blaze3d.platform;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Unlike the game's NativeImage, an out-of-bounds x wraps rather than throwing.
     */
    public int getPixel(int x, int y) { return pixels[x + y * width]; }
    public void setPixel(int x, int y, int argb) { pixels[x + y * width] = argb; }
    @Override public void close() { pixels = null; }
}

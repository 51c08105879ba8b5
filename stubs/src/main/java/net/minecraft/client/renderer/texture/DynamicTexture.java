// Stand-in for the game's dynamic texture: pixels the game would upload to the GPU (there is none here).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public class DynamicTexture implements AutoCloseable {
    private NativeImage pixels;

    public DynamicTexture(Supplier<String> label, int width, int height, boolean clear) { pixels = new NativeImage(width, height); }
    public NativeImage getPixels() { return pixels; }
    public void upload() { }
    @Override public void close() { pixels = null; }
}

package com.garlaren.client.render;

import com.garlaren.GarlaRen;
import com.garlaren.GlintType;
import com.garlaren.client.GlintMode;
import com.garlaren.client.bake.GlintTextureManager;
import com.garlaren.client.mixin.RenderTypeInvoker;

import java.awt.geom.AffineTransform;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

/** The render types that draw a variant's glint, kept per mode and variant. */
public final class CustomGlintRenderTypes {

    private static final Map<GlintMode, Map<GlintType, RenderType>> RENDER_TYPES = new EnumMap<>(GlintMode.class);

    private CustomGlintRenderTypes() {
    }

    /** {@return the render type that draws this variant's glint in the current mode} */
    public static RenderType item(GlintType type) {
        GlintMode mode = GlintMode.current();
        return RENDER_TYPES.computeIfAbsent(mode, m -> new EnumMap<>(GlintType.class))
                .computeIfAbsent(type, t -> create(mode, t));
    }

    /** Drops every render type built so far; called after each rebake, so none names a released atlas. */
    public static void invalidate() {
        RENDER_TYPES.clear();
    }

    private static RenderType create(GlintMode mode, GlintType type) {
        String name = GarlaRen.MOD_ID + ":glint/" + mode.name().toLowerCase(Locale.ROOT) + "/" + type.id();
        RenderSetup setup = mode == GlintMode.BAKED_OVERLAY
                ? new RenderSetup(NegGlintPipelines.baked(), Map.of("Sampler0", GlintTextureManager.textureId(type)),
                        CustomGlintRenderTypes::currentCell)
                // The live shader reads its time from the texture transform, as the game's own glint animates.
                : new RenderSetup(NegGlintPipelines.live(type), Map.of(),
                        () -> AffineTransform.getTranslateInstance(GlintTextureManager.currentShaderTime(), 0));
        return RenderTypeInvoker.garlaRen$create(name, setup);
    }

    /** Maps the unit UV square onto the visible square of the current frame's atlas cell. */
    private static AffineTransform currentCell() {
        int frame = GlintTextureManager.currentFrameIndex();
        double size = GlintTextureManager.CONTENT_SIZE;
        double x = (frame % GlintTextureManager.ATLAS_COLS) * GlintTextureManager.CELL_SIZE + GlintTextureManager.PAD;
        double y = (frame / GlintTextureManager.ATLAS_COLS) * GlintTextureManager.CELL_SIZE + GlintTextureManager.PAD;
        return new AffineTransform(size / GlintTextureManager.ATLAS_WIDTH, 0, 0, size / GlintTextureManager.ATLAS_HEIGHT,
                x / GlintTextureManager.ATLAS_WIDTH, y / GlintTextureManager.ATLAS_HEIGHT);
    }
}

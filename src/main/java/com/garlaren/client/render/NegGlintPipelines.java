package com.garlaren.client.render;

import com.garlaren.GarlaRen;
import com.garlaren.GlintType;
import com.garlaren.client.iris.IrisCompat;
import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/**
 * The glint pipelines: per variant, a live one whose core shader computes the Electric Flower pattern
 * in that variant's tint, and one that draws a baked atlas (Sampler0) in baked-overlay mode.
 */
public final class NegGlintPipelines {

    /** The mod's glint core shader: assets/&lt;MOD_ID&gt;/shaders/core/glint.vsh and .fsh. */
    private static final Identifier SHADER = Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID, "core/glint");

    private static final Map<GlintType, RenderPipeline> LIVE = new EnumMap<>(GlintType.class);
    private static RenderPipeline baked;

    private NegGlintPipelines() {
    }

    /** Builds the pipelines once and hands each to Iris. */
    public static void init() {
        if (baked != null) {
            return;
        }
        for (GlintType type : GlintType.all()) {
            LIVE.put(type, glint("live/" + type.id(), Map.of("HUE_BASE", type.hueBase(), "SATURATION", type.saturation(),
                    "VALUE", type.value(), "RAINBOW", type.rainbow() ? 1 : 0, "BLACK", type == GlintType.BLACK ? 1 : 0)));
        }
        baked = glint("baked", Map.of("BAKED", 1));
        LIVE.values().forEach(IrisCompat::assignArmorGlint);
        IrisCompat.assignArmorGlint(baked);
    }

    /** {@return the live core-shader pipeline of this variant} */
    public static RenderPipeline live(GlintType type) {
        return LIVE.get(type);
    }

    /** {@return the pipeline that draws the atlas bound to Sampler0} */
    public static RenderPipeline baked() {
        return baked;
    }

    /** The game's own glint draw state: additive blend, no depth write, depth test equal. */
    private static RenderPipeline glint(String path, Map<String, Number> shaderDefines) {
        return new RenderPipeline(Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID, "pipeline/glint/" + path), SHADER, SHADER,
                shaderDefines, RenderPipeline.Blend.ADDITIVE, false, RenderPipeline.DepthTest.EQUAL);
    }
}

package com.garlaren.client.mixin;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.feature.RenderTypeFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes internal vertex output selection for item and entity baked-quad glint passes.
 */
@Mixin(RenderTypeFeatureRenderer.class)
public interface RenderTypeFeatureRendererAccessor {
    /**
     * ItemFeatureRendererMixin casts itself to this interface, so ItemFeatureRenderer must remain
     * a RenderTypeFeatureRenderer.
     */
    @Invoker("getVertexBuilder")
    VertexConsumer garlaRen$getVertexBuilder(RenderType renderType);
}

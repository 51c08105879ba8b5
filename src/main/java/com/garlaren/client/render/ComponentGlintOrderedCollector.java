/*
 * Wraps the frame's collector for a special model's glint pass, replacing the render type of each
 * item or model submit with the variant's glint render type while pose, quads and tint layers pass
 * through unchanged.
 */
package com.garlaren.client.render;

import com.garlaren.GlintType;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.ItemQuads;

/** Collectors for the glint pass of special models. */
public final class ComponentGlintOrderedCollector {

    private ComponentGlintOrderedCollector() {
    }

    /** Hands each submit on to the frame's collector in the variant's glint render type. */
    public static final class Root implements SubmitNodeCollector {
        private final SubmitNodeCollector delegate;
        private final GlintType type;

        public Root(SubmitNodeCollector delegate, GlintType type) {
            this.delegate = delegate;
            this.type = type;
        }

        @Override
        public void submitItem(PoseStack pose, ItemQuads quads, int[] tintLayers, RenderType renderType) {
            // The requested render type is ignored; the glint type is fetched on every call, so it
            // follows whichever glint mode is current at submit time.
            delegate.submitItem(pose, quads, tintLayers, CustomGlintRenderTypes.item(type));
        }

        @Override
        public void submitModel(PoseStack pose, ItemQuads geometry, RenderType renderType) {
            delegate.submitModel(pose, geometry, CustomGlintRenderTypes.item(type));
        }
    }
}

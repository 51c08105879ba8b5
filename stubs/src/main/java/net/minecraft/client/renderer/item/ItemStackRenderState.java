// Stand-in for the game's resolved item: its model layers, submitted each frame.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.geometry.ItemQuads;

public class ItemStackRenderState {
    private final List<LayerRenderState> layers = new ArrayList<>();

    public void clear() { layers.clear(); }
    public void setAnimated() { } // every item is drawn anew each frame here

    /**
     * Each call adds a fresh layer object, where the game's render state keeps its layer objects
     * across clear calls and resets them for reuse.
     */
    public LayerRenderState newLayer() {
        layers.add(new LayerRenderState());
        return layers.get(layers.size() - 1);
    }

    public void submit(PoseStack pose, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
        layers.forEach(layer -> layer.submit(pose, collector, lightCoords, overlayCoords, outlineColor));
    }

    public static class LayerRenderState {
        private ItemQuads quads = new ItemQuads(List.of());
        private int[] tintLayers;
        private RenderType renderType;
        private SpecialModelRenderer<Object> specialRenderer;
        private Object argument;
        private boolean foil;

        public void setFoil(boolean foil) { this.foil = foil; }

        public void setupBakedModel(ItemQuads quads, int[] tintLayers, RenderType renderType) {
            this.quads = quads;
            this.tintLayers = tintLayers;
            this.renderType = renderType;
        }

        @SuppressWarnings("unchecked")
        public void setupSpecialModel(SpecialModelRenderer<?> renderer, Object argument) {
            this.specialRenderer = (SpecialModelRenderer<Object>) renderer;
            this.argument = argument;
        }

        public void submit(PoseStack pose, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
            if (specialRenderer != null) {
                specialRenderer.submit(argument, pose, collector, lightCoords, overlayCoords, foil, outlineColor);
            } else {
                collector.submitItem(pose, quads, tintLayers, renderType);
            }
        }
    }
}

// Stand-in for the game's frame: keeps what is submitted, then, once the submits have returned, runs the
// feature pass: item layers through the item feature renderer, special-model geometry into the same buffers.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;

public final class FeatureRenderDispatcher implements SubmitNodeCollector {
    private final ItemFeatureRenderer itemRenderer = new ItemFeatureRenderer();
    private final List<ItemFeatureRenderer.Submit> items = new ArrayList<>();
    private final List<ItemFeatureRenderer.Submit> models = new ArrayList<>();

    @Override
    public void submitItem(PoseStack pose, ItemQuads quads, int[] tintLayers, RenderType renderType) {
        items.add(new ItemFeatureRenderer.Submit(pose.last(), quads, tintLayers, renderType));
    }

    @Override
    public void submitModel(PoseStack pose, ItemQuads geometry, RenderType renderType) {
        models.add(new ItemFeatureRenderer.Submit(pose.last(), geometry, new int[0], renderType));
    }

    /** {@return the quads each render type received, in first-drawn order} */
    public Map<RenderType, Integer> renderAllFeatures() {
        items.forEach(itemRenderer::prepareSubmit);
        for (ItemFeatureRenderer.Submit model : models) {
            for (BakedQuad quad : model.quads()) {
                itemRenderer.getVertexBuilder(model.renderType()).putBakedQuad(model.pose(), quad, null);
            }
        }
        return itemRenderer.quadCounts;
    }
}

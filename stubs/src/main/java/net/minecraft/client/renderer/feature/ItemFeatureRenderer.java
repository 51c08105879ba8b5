// Stand-in for the game's item feature renderer, here also the frame's collector: after the submits,
// writes item layers, then special models' geometry, into their render types' buffers.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.*;

public class ItemFeatureRenderer extends RenderTypeFeatureRenderer implements SubmitNodeCollector {
    private final QuadInstance quadInstance = new QuadInstance();
    private final List<Submit> items = new ArrayList<>();
    private final List<Submit> models = new ArrayList<>();

    public record Submit(PoseStack.Pose pose, ItemQuads quads, int[] tintLayers, RenderType renderType) { }

    @Override
    public void submitItem(PoseStack pose, ItemQuads quads, int[] tintLayers, RenderType renderType) {
        items.add(new Submit(pose.last(), quads, tintLayers, renderType));
    }

    @Override
    public void submitModel(PoseStack pose, ItemQuads geometry, RenderType renderType) {
        models.add(new Submit(pose.last(), geometry, null, renderType));
    }

    public void prepareSubmit(Submit submit) {
        write(submit);
    }

    /** Draws the frame; {@return the quads each render type received, in first-drawn order} */
    public Map<RenderType, Integer> renderAllFeatures() {
        items.forEach(this::prepareSubmit);
        models.forEach(this::write);
        return quadCounts;
    }

    private void write(Submit submit) {
        for (BakedQuad quad : submit.quads()) {
            getVertexBuilder(submit.renderType()).putBakedQuad(submit.pose(), quad, quadInstance);
        }
    }
}

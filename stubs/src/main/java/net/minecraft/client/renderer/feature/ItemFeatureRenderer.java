// Stand-in for the game's item feature renderer: writes each submitted item layer's quads into the buffer
// of its render type.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.QuadInstance;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;

public class ItemFeatureRenderer extends RenderTypeFeatureRenderer {
    private final QuadInstance quadInstance = new QuadInstance();

    public record Submit(PoseStack.Pose pose, ItemQuads quads, int[] tintLayers, RenderType renderType) { }

    public void prepareSubmit(Submit submit) {
        for (BakedQuad quad : submit.quads()) {
            getVertexBuilder(submit.renderType()).putBakedQuad(submit.pose(), quad, quadInstance);
        }
    }
}

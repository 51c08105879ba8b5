// Stand-in for the game's submit collector: what a frame will draw, collected before the feature pass.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.ItemQuads;

public interface SubmitNodeCollector {
    void submitItem(PoseStack pose, ItemQuads quads, int[] tintLayers, RenderType renderType);

    void submitModel(PoseStack pose, ItemQuads geometry, RenderType renderType);
}

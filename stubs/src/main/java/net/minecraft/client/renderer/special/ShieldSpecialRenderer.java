// Stand-in for the game's shield renderer: a plate and a handle, twelve faces, and the foil when asked.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.geometry.ItemQuads;

public final class ShieldSpecialRenderer implements SpecialModelRenderer<Object> {
    private static final ItemQuads GEOMETRY = new ItemQuads(Collections.nCopies(12, new BakedQuad(-1)));

    @Override
    public void submit(Object argument, PoseStack pose, SubmitNodeCollector collector, int lightCoords, int overlayCoords, boolean hasFoil, int outlineColor) {
        collector.submitModel(pose, GEOMETRY, RenderType.ENTITY_SOLID);
        if (hasFoil) {
            collector.submitModel(pose, GEOMETRY, RenderType.GLINT);
        }
    }
}

// Stand-in for the game's feature renderers' base: one buffer per render type, here counting quads.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.*;

import net.minecraft.client.renderer.rendertype.RenderType;

public abstract class RenderTypeFeatureRenderer {
    protected final Map<RenderType, Integer> quadCounts = new LinkedHashMap<>();

    protected VertexConsumer getVertexBuilder(RenderType renderType) {
        renderType.compile();
        return (pose, quad, instance) -> quadCounts.merge(renderType, 1, Integer::sum);
    }
}

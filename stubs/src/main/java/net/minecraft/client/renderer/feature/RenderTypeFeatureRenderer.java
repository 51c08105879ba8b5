// Stand-in for the game's base of feature renderers that write into one buffer per render type; here a
// buffer counts the quads it receives.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

public abstract class RenderTypeFeatureRenderer {
    protected final Map<RenderType, Integer> quadCounts = new LinkedHashMap<>();

    protected VertexConsumer getVertexBuilder(RenderType renderType) {
        renderType.compile();
        return (pose, quad, instance) -> quadCounts.merge(renderType, 1, Integer::sum);
    }
}

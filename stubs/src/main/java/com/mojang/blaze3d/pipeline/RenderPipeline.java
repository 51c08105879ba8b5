// Stand-in for the game's render pipeline: the shaders, shader defines and draw state of a render type.
package com.mojang.blaze3d.pipeline;

import java.util.Map;

import net.minecraft.resources.Identifier;

public record RenderPipeline(Identifier location, Identifier vertexShader, Identifier fragmentShader,
                             Map<String, Number> shaderDefines, Blend blend, boolean depthWrite, DepthTest depthTest) {
    public enum Blend { OPAQUE, ADDITIVE }

    public enum DepthTest { LESS_EQUAL, EQUAL }

    @Override public String toString() { return location.toString(); }
}

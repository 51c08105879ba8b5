// Stand-in for the game's render setup: pipeline, textures by sampler, and texture transform.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.awt.geom.AffineTransform;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public record RenderSetup(RenderPipeline pipeline, Map<String, Identifier> textures,
                          Supplier<AffineTransform> textureTransform) {
    @Override
    public String toString() {
        return pipeline + " " + textures + " " + textureTransform.get();
    }
}

// Stand-in for the game's vertex consumer: the buffer of one render type.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.resources.model.geometry.BakedQuad;

public interface VertexConsumer {
    void putBakedQuad(PoseStack.Pose pose, BakedQuad quad, QuadInstance instance);
}

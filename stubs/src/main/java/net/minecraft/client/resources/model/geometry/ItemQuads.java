// Stand-in for the game's quads of one item model layer.
package net.minecraft.client.resources.model.geometry;

import java.util.*;

public record ItemQuads(List<BakedQuad> quads) implements Iterable<BakedQuad> {
    @Override
    public Iterator<BakedQuad> iterator() {
        return quads.iterator();
    }
}

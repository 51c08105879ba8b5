// Stand-in for the game's quads of one item model layer.
package net.minecraft.client.resources.model.geometry;

import java.util.Iterator;
import java.util.List;

public record ItemQuads(List<BakedQuad> quads) implements Iterable<BakedQuad> {
    @Override
    public Iterator<BakedQuad> iterator() {
        return quads.iterator();
    }
}

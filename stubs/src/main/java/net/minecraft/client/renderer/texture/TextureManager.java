// Stand-in for the game's texture manager: the registered textures by id.
package net.minecraft.client.renderer.texture;

import java.util.*;

import net.minecraft.resources.Identifier;

public final class TextureManager {
    private final Map<Identifier, DynamicTexture> textures = new HashMap<>();

    public void register(Identifier id, DynamicTexture texture) { textures.put(id, texture); }
    public void release(Identifier id) { textures.remove(id); }
    public DynamicTexture getTexture(Identifier id) { return textures.get(id); }
}

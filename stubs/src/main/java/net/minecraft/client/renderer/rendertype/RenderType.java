// Stand-in for the game's render type. Drawn the first time, it finds its pipeline's shader sources on
// the classpath (assets/<namespace>/shaders/<path>.vsh and .fsh), failing if one is missing.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderType {
    // The game's own render types; their shaders ship with the game, not here.
    public static final RenderType ITEM = new RenderType("item", null);
    public static final RenderType ENTITY_SOLID = new RenderType("entity_solid", null);
    public static final RenderType GLINT = new RenderType("glint", null);

    private final String name;
    private final RenderSetup setup;
    private boolean compiled;

    private RenderType(String name, RenderSetup setup) {
        this.name = name;
        this.setup = setup;
    }

    private static RenderType create(String name, RenderSetup setup) { return new RenderType(name, setup); }
    public RenderSetup setup() { return setup; }
    @Override public String toString() { return setup == null ? name : name + " (" + setup + ")"; }

    public void compile() {
        if (!compiled && setup != null) {
            find(setup.pipeline().vertexShader(), ".vsh");
            find(setup.pipeline().fragmentShader(), ".fsh");
        }
        compiled = true;
    }

    private void find(Identifier shader, String extension) {
        String path = "assets/" + shader.namespace() + "/shaders/" + shader.path() + extension;
        if (ClassLoader.getSystemResource(path) == null) {
            throw new IllegalStateException("Render type " + name + ": missing shader " + path);
        }
    }
}

/*
 * Client setup that initialises Iris compatibility and the glint pipelines, then logs whether Iris
 * is loaded. It registers a client-resource reload listener that rebakes the glint atlases and
 * invalidates the custom glint render types, and it hooks tick() to the end of every client tick.
 */
package com.garlaren.client;

import com.garlaren.GarlaRen;
import com.garlaren.client.bake.GlintTextureManager;
import com.garlaren.client.iris.IrisCompat;
import com.garlaren.client.render.ComponentGlintOverlay;
import com.garlaren.client.render.CustomGlintRenderTypes;
import com.garlaren.client.render.NegGlintPipelines;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client entrypoint: initialises the Iris-compatibility state and the glint pipelines.
 */
public final class GarlaRenClient implements ClientModInitializer {

    /** The mod logger shared across the client module. */
    public static final Logger LOGGER = LoggerFactory.getLogger(GarlaRen.MOD_ID);

    @Override
    public void onInitializeClient() {
        IrisCompat.init();
        NegGlintPipelines.init();
        LOGGER.info("Not Enough Glints client ready (Iris present={}, dual-mode active)",
                IrisCompat.isIrisLoaded());
        // (Re)bake the glint atlases whenever resources reload.
        ResourceManagerHelper.get(PackType.CLIENT_RESOURCES).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public Identifier getFabricId() {
                // Fabric uses this id to tell this reload listener apart from the others.
                return Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID, "glint_textures");
            }

            @Override
            public void onResourceManagerReload(ResourceManager manager) {
                // reload() closes and unregisters the old atlases before baking new ones, so the
                // render types are invalidated only after the new textures are registered.
                GlintTextureManager.reload();
                CustomGlintRenderTypes.invalidate();
            }
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> tick());
    }

    /** Per-tick client hook. */
    public static void tick() {
        // Runs on every tick, whichever glint mode is active.
        ComponentGlintOverlay.endFrame();
        // Baked-atlas upkeep only applies in baked-overlay mode.
        if (GlintMode.current() == GlintMode.BAKED_OVERLAY) {
            // GlintTextureManager.tick() currently does nothing, because the atlases stay
            // registered for the whole session.
            GlintTextureManager.tick();
        }
    }
}

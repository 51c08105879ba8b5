// Stand-in for Fabric API's reload listeners, per pack type; the game's reload runs them.
package net.fabricmc.fabric.api.resource;

import java.util.*;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public final class ResourceManagerHelper {
    private static final Map<PackType, ResourceManagerHelper> HELPERS = new EnumMap<>(PackType.class);

    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    public static ResourceManagerHelper get(PackType type) { return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper()); }
    /**
     * Keeps duplicate ids; Fabric API skips a listener whose id is already registered.
     */
    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) { listeners.add(listener); }
    public void reload(ResourceManager manager) { listeners.forEach(listener -> listener.onResourceManagerReload(manager)); }
}

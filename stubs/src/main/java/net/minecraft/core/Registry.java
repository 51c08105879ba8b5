// Stand-in for Minecraft's registry: entries by id, and tags from data/<ns>/tags/<registry>/<path>.json.
package net.minecraft.core;

import java.util.*;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public final class Registry<T> {
    private final String name;
    private final Map<Identifier, T> byId = new HashMap<>();
    private final Map<T, Identifier> ids = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<Identifier>> tags = new HashMap<>();

    public Registry(String name) { this.name = name; }
    public T getValue(Identifier id) { return byId.get(id); }
    public Identifier getKey(T value) { return ids.get(value); }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /**
     * Reads a tag's files on its first query and caches that set for good; the game binds tags
     * when data packs load.
     */
    public boolean is(TagKey<T> tag, T value) {
        return tags.computeIfAbsent(tag, key -> {
            Set<Identifier> values = new HashSet<>();
            FabricLoader.readAll("data/" + key.location().namespace() + "/tags/" + name + "/" + key.location().path() + ".json")
                    .forEach(file -> file.getAsJsonObject().getAsJsonArray("values").forEach(id -> values.add(Identifier.parse(id.getAsString()))));
            return values;
        }).contains(getKey(value));
    }
}

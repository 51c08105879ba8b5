// Stand-in for Fabric Loader's API: the loaded mods are the fabric.mod.json files on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, JsonObject> mods = new LinkedHashMap<>();

    private FabricLoader() {
        for (JsonElement mod : readAll("fabric.mod.json")) {
            // A later file with the same id replaces the earlier one, where Fabric Loader refuses
            // duplicate mod ids.
            mods.put(mod.getAsJsonObject().get("id").getAsString(), mod.getAsJsonObject());
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    public boolean isModLoaded(String id) { return mods.containsKey(id); }
    public Collection<JsonObject> getAllMods() { return mods.values(); }

    /** Creates the entrypoint classes the mods name under this key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods.values()) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            for (JsonElement name : declared != null && declared.has(key) ? declared.getAsJsonArray(key) : List.<JsonElement>of()) {
                try {
                    // Only a plain class name with a no-arg constructor works here; Fabric Loader
                    // also accepts Class::member references.
                    entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    /** {@return every JSON file at this path on the classpath} */
    public static List<JsonElement> readAll(String path) {
        List<JsonElement> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    files.add(JsonParser.parseReader(reader));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }
}

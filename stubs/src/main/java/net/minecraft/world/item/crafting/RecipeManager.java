// Stand-in for Minecraft's recipe manager: makes each data/<mod id>/recipe/*.json file on the classpath
// into a recipe through the serializer its "type" names, and asks them in turn.
package net.minecraft.world.item.crafting;

import com.google.gson.*;

import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class RecipeManager {
    private final List<CraftingRecipe> recipes = new ArrayList<>();

    public RecipeManager() throws Exception {
        for (JsonObject mod : FabricLoader.getInstance().getAllMods()) {
            for (URL url : Collections.list(ClassLoader.getSystemResources("data/" + mod.get("id").getAsString() + "/recipe"))) {
                URI folder = url.toURI();
                try {
                    FileSystems.newFileSystem(folder, Map.of()); // a folder inside a jar
                } catch (IllegalArgumentException | FileSystemAlreadyExistsException notNeeded) {
                    // a plain folder, or a jar already open
                }
                try (Stream<Path> files = Files.list(Path.of(folder))) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                        if (serializer == null) {
                            throw new IllegalStateException("Unknown recipe type in " + file);
                        }
                        recipes.add(serializer.fromJson(json));
                    }
                }
            }
        }
    }

    /** {@return what the first matching recipe crafts, or EMPTY} */
    public ItemStack craft(CraftingInput input, Level level) {
        return recipes.stream().filter(recipe -> recipe.matches(input, level)).findFirst()
                .map(recipe -> recipe.assemble(input)).orElse(ItemStack.EMPTY);
    }
}

// Stand-in for Minecraft's recipe serializer: makes a recipe from its JSON file.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface RecipeSerializer<T extends CraftingRecipe> {
    T fromJson(JsonObject json);
}

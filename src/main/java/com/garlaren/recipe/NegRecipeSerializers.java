package com.garlaren.recipe;

import com.garlaren.GarlaRen;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

/** Registers the mod's {@link RecipeSerializer recipe serializers}. */
public final class NegRecipeSerializers {

    /** The recipe that puts a glint variant on an item (data/&lt;MOD_ID&gt;/recipe/glint.json). */
    public static final RecipeSerializer<GlintRecipe> GLINT = register("glint", json -> new GlintRecipe());

    private NegRecipeSerializers() {
    }

    /** Forces the static fields above to initialize (and so register). */
    public static void init() {
        // No-op: referencing the class triggers GLINT's registration.
    }

    private static <T extends CraftingRecipe> RecipeSerializer<T> register(String path, RecipeSerializer<T> serializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
                Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID, path), serializer);
    }
}

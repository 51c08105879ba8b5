package com.garlaren;

import com.garlaren.recipe.NegRecipeSerializers;

import net.fabricmc.api.ModInitializer;

/** Common entrypoint: registers the mod's data components and recipe serializers. */
public final class GarlaRen implements ModInitializer {

    /** The mod id. */
    public static final String MOD_ID = "not_enough_glints";

    @Override
    public void onInitialize() {
        NegDataComponents.init();
        NegRecipeSerializers.init();
    }
}

package com.garlaren;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Registers the mod's {@link DataComponentType data components}. */
public final class NegDataComponents {

    /**
     * The glint variant an item carries. Component data is persisted and synced to clients
     * because both codecs are supplied.
     */
    public static final DataComponentType<GlintType> GLINT = register("glint", builder -> builder
            .persistent(GlintType.CODEC)
            .networkSynchronized(GlintType.STREAM_CODEC));

    private NegDataComponents() {
    }

    /** Forces the static fields above to initialize (and so register). */
    public static void init() {
        // No-op: referencing the class triggers GLINT's registration.
    }

    private static <T> DataComponentType<T> register(String path, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
                Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID, path),
                builder.apply(DataComponentType.builder()).build());
    }
}

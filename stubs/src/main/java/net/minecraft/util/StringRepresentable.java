// Stand-in for Minecraft's StringRepresentable: an enum named by serialized strings, and its codec.
package net.minecraft.util;

import com.google.gson.*;
import com.mojang.serialization.Codec;

import java.util.*;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final Map<String, E> byName = new HashMap<>();

        private EnumCodec(E[] values) {
            for (E value : values) {
                byName.put(value.getSerializedName(), value);
            }
        }

        @Override
        public E parse(JsonElement input) {
            // Throws on an unknown or non-string name here, where the game's codec returns an
            // error result instead.
            E value = input.isJsonPrimitive() ? byName.get(input.getAsString()) : null;
            if (value == null) {
                throw new IllegalArgumentException("Unknown element name: " + input);
            }
            return value;
        }

        @Override public JsonElement encode(E value) { return new JsonPrimitive(value.getSerializedName()); }
    }
}

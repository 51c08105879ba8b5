// Stand-in for DataFixerUpper's codec: JSON in and out; what it cannot read throws IllegalArgumentException.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);

    /**
     * Returns the value directly, where DataFixerUpper's parse returns a DataResult.
     */
    A parse(JsonElement input);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override public A parse(JsonElement input) { return decoder.apply(input); }
            @Override public JsonElement encode(A value) { return encoder.apply(value); }
        };
    }
}

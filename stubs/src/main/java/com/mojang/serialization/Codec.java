// Stand-in for DataFixerUpper's codec: reads a value from JSON, refusing what it cannot read with an
// error, and writes it back.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
    Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);

    DataResult<A> parse(JsonElement input);

    JsonElement encode(A value);

    static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
        return new Codec<>() {
            @Override
            public DataResult<A> parse(JsonElement input) {
                try {
                    return DataResult.success(decoder.apply(input));
                } catch (RuntimeException e) {
                    return DataResult.error("Not a valid value: " + input);
                }
            }

            @Override public JsonElement encode(A value) { return encoder.apply(value); }
        };
    }
}

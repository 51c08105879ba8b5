// Stand-in for Minecraft's data component type: its codec and its stream codec (null: not synced).
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;

/**
 * Unset codecs stay null here; the game's builder derives a missing stream codec from the
 * persistent codec.
 */
public record DataComponentType<T>(Codec<T> codec, StreamCodec<ByteBuf, T> streamCodec) {
    public static <T> Builder<T> builder() { return new Builder<>(); }
    @Override public String toString() { return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this)); }

    public static final class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<ByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<ByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(codec, streamCodec); }
    }
}

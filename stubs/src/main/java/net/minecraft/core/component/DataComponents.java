// Stand-in for Minecraft's vanilla components: the dye colour tinting a model, the foil override.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.*;
import net.minecraft.resources.Identifier;

public final class DataComponents {
    /**
     * Holds a bare int colour here, where the game's dyed colour component holds a DyedItemColor
     * record.
     */
    public static final DataComponentType<Integer> DYED_COLOR = register("dyed_color", Codec.INT, ByteBufCodecs.INT);
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override", Codec.BOOL, ByteBufCodecs.BOOL);

    public static void bootstrap() { }

    private static <T> DataComponentType<T> register(String id, Codec<T> codec, StreamCodec<ByteBuf, T> streamCodec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.parse(id),
                DataComponentType.<T>builder().persistent(codec).networkSynchronized(streamCodec).build());
    }
}

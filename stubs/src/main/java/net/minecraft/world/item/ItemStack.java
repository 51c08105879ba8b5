// Stand-in for Minecraft's item stack: an item, a count and a component map.
package net.minecraft.world.item;

import io.netty.buffer.ByteBuf;

import java.util.*;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.*;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

/**
 * Holds an item, a count and the components set on it; the stream codec writes the item id, the
 * count, then each component id and value that has a stream codec, ending with an empty id.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /** Item, count, and each component that has a stream codec. */
    public static final StreamCodec<ByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(ItemStack::write, ItemStack::read);

    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public boolean is(Item other) { return item == other; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && BuiltInRegistries.ITEM.is(tag, item); }
    /**
     * Only components set on this stack are returned, unlike Minecraft, where an item's default
     * components also apply.
     */
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        StringJoiner parts = new StringJoiner(",", "[", "]").setEmptyValue("");
        components.forEach((type, value) -> parts.add(type + "=" + ((DataComponentType<Object>) type).codec().encode(value)));
        return isEmpty() ? "nothing" : count + " " + item + parts;
    }

    @SuppressWarnings("unchecked")
    private static void write(ByteBuf buf, ItemStack stack) {
        ByteBufCodecs.STRING_UTF8.encode(buf, stack.item.toString());
        buf.writeInt(stack.count);
        stack.components.forEach((type, value) -> {
            if (type.streamCodec() != null) {
                ByteBufCodecs.STRING_UTF8.encode(buf, type.toString());
                ((DataComponentType<Object>) type).streamCodec().encode(buf, value);
            }
        });
        ByteBufCodecs.STRING_UTF8.encode(buf, "");
    }

    @SuppressWarnings("unchecked")
    private static ItemStack read(ByteBuf buf) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(ByteBufCodecs.STRING_UTF8.decode(buf))), buf.readInt());
        for (String id = ByteBufCodecs.STRING_UTF8.decode(buf); !id.isEmpty(); id = ByteBufCodecs.STRING_UTF8.decode(buf)) {
            DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(id));
            stack.set(type, type.streamCodec().decode(buf));
        }
        return stack;
    }
}

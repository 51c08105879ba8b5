// Stand-in for Minecraft's vanilla items: a few gear items, a stick, the shield and the sixteen dyes.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item SHIELD = register("shield", new Item());

    static {
        List.of("stick", "diamond_sword", "diamond_pickaxe", "iron_helmet", "leather_chestplate").forEach(id -> register(id, new Item()));
        for (DyeColor color : DyeColor.values()) {
            register(color.getName() + "_dye", new DyeItem(color));
        }
    }

    public static void bootstrap() { }

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id), item);
    }
}

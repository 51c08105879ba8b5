// Stand-in for Minecraft's vanilla items: two gear items, a stick, the shield and the sixteen dyes.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item SHIELD = register("shield", new Item());

    static {
        List.of("stick", "diamond_sword", "diamond_pickaxe").forEach(id -> register(id, new Item()));
        for (DyeColor color : DyeColor.values()) {
            register(color.getName() + "_dye", new DyeItem(color));
        }
    }

    public static void bootstrap() { }

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.parse(id), item);
    }
}

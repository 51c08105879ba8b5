// Stand-in for Minecraft's registry keys; here each names the registry itself.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class Registries {
    public static final Registry<Item> ITEM = BuiltInRegistries.ITEM;

}

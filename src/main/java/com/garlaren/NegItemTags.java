package com.garlaren;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/** Mod item tags. */
public final class NegItemTags {

    /** Items that can receive a Not-Enough-Glints variant. */
    public static final TagKey<Item> ENCHANTABLE = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID, "enchantable"));

    /** Items whose model is supplied by the resource pack. */
    public static final TagKey<Item> PACK_MODELED = TagKey.create(Registries.ITEM,
            Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID, "pack_modeled"));

    private NegItemTags() {
    }
}

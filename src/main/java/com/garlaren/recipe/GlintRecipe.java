/*
 * A crafting recipe that takes exactly one item from the enchantable tag and one dye, in any
 * slots, and gives a one-count copy of the item with its glint set from the dye; matches just asks
 * whether assemble gives anything.
 */
package com.garlaren.recipe;

import com.garlaren.GlintType;
import com.garlaren.NegDataComponents;
import com.garlaren.NegItemTags;

import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.Level;

/**
 * One item in {@link NegItemTags#ENCHANTABLE} plus one dye, and nothing else, craft a copy of the item
 * carrying the variant named like the dye's colour.
 */
public final class GlintRecipe implements CraftingRecipe {

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return !assemble(input).isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack item = null;
        DyeItem dye = null;
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) {
                continue;
            }
            if (stack.getItem() instanceof DyeItem dyeItem && dye == null) {
                dye = dyeItem;
            } else if (stack.is(NegItemTags.ENCHANTABLE) && item == null) {
                item = stack;
            } else {
                // A stack filling neither open slot, like the stick in sword plus red dye plus
                // stick, voids the whole grid at once.
                return ItemStack.EMPTY;
            }
        }
        if (item == null || dye == null) {
            return ItemStack.EMPTY;
        }
        ItemStack result = item.copyWithCount(1);
        // For example a red dye gives RED; a dye colour with no same-named variant would make
        // valueOf throw IllegalArgumentException.
        result.set(NegDataComponents.GLINT, GlintType.valueOf(dye.getDyeColor().name()));
        return result;
    }
}

// Stand-in for Minecraft's dye item: an item with its colour.
package net.minecraft.world.item;

public class DyeItem extends Item {
    private final DyeColor dyeColor;

    public DyeItem(DyeColor dyeColor) { this.dyeColor = dyeColor; }
    public DyeColor getDyeColor() { return dyeColor; }
}

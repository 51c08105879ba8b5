// Stand-in for the game's equipment model info; only its layer is named by the mod's accessor.
package net.minecraft.client.resources.model;

public record EquipmentClientInfo() {
    /** A layer of worn equipment; a dyeable one takes the item's dye colour. */
    public record Layer(boolean dyeable) { }
}

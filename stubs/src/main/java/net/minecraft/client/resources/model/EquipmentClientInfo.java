// Stand-in for the game's equipment model info, named by the mod's accessor.
package net.minecraft.client.resources.model;

public record EquipmentClientInfo() {
    public record Layer() { }
}

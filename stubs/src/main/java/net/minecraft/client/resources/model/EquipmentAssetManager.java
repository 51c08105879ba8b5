// Stand-in for the game's equipment asset manager; only named by the mod's accessor.
package net.minecraft.client.resources.model;

public class EquipmentAssetManager { }

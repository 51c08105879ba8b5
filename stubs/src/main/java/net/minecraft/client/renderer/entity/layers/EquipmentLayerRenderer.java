// Stand-in for the game's worn-equipment renderer, with the field and method the mod's accessor names.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.resources.model.EquipmentAssetManager;
import net.minecraft.client.resources.model.EquipmentClientInfo;

public class EquipmentLayerRenderer {
    private final EquipmentAssetManager equipmentAssets;

    public EquipmentLayerRenderer(EquipmentAssetManager equipmentAssets) { this.equipmentAssets = equipmentAssets; }

    private static int getColorForLayer(EquipmentClientInfo.Layer layer, int dyeColor) { return layer.dyeable() ? dyeColor : -1; }
}

// Stand-in for the game's worn-equipment renderer, with what the mod's accessor names.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.resources.model.*;

public class EquipmentLayerRenderer {
    private EquipmentAssetManager equipmentAssets;

    private static int getColorForLayer(EquipmentClientInfo.Layer layer, int dyeColor) { return dyeColor; }
}

package com.garlaren.client.mixin;

import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.resources.model.EquipmentAssetManager;
import net.minecraft.client.resources.model.EquipmentClientInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the equipment asset manager and layer color lookup of the equipment layer renderer.
 */
@Mixin(EquipmentLayerRenderer.class)
public interface EquipmentLayerRendererAccessor {
    /**
     * The string must match the target's field name, or the mixin fails to apply.
     */
    @Accessor("equipmentAssets")
    EquipmentAssetManager garlaRen$equipmentAssets();

    /** getColorForLayer is private static; @Invoker exposes it. */
    @Invoker("getColorForLayer")
    static int garlaRen$getColorForLayer(EquipmentClientInfo.Layer layer, int dyeColor) {
        // Mixin replaces this body. Reaching it means the invoker was not applied.
        throw new AssertionError();
    }
}

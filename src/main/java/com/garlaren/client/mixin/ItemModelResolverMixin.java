package com.garlaren.client.mixin;

import com.garlaren.GlintType;
import com.garlaren.client.render.ComponentGlintHolder;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Picks up glint request data from the resolved item stack and stores it on the render state.
 */
@Mixin(ItemModelResolver.class)
public abstract class ItemModelResolverMixin {
    /**
     * Runs at TAIL, after vanilla has appended the item's layers to the render state.
     */
    @Inject(
            method = "appendItemLayers",
            at = @At("TAIL")
    )
    private void garlaRen$stampComponentGlint(ItemStackRenderState output, ItemStack item, ItemDisplayContext displayContext, Level level, ItemOwner owner, int seed, CallbackInfo ci) {
        // Store resolved glint info on the render state so submit() can render it later.
        GlintType type = GlintType.fromStack(item);
        // A stack without one of our glints leaves the state untouched. The clear() hook has
        // already reset it for reuse.
        if (type == null) {
            return;
        }
        ((ComponentGlintHolder) output).garlaRen$setComponentGlint(type);
        output.setAnimated(); // force submit() even for static-model items
    }
}

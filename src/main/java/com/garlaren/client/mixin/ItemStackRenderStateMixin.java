package com.garlaren.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.garlaren.GlintType;
import com.garlaren.client.render.ComponentGlintHolder;
import com.garlaren.client.render.ComponentGlintOverlay;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Carries the component glint on the render state and exposes it to nested layers while submitting.
 */
@Mixin(ItemStackRenderState.class)
public abstract class ItemStackRenderStateMixin implements ComponentGlintHolder {

    /**
     * Null means no component glint. It is set by ItemModelResolverMixin and cleared in clear().
     */
    @Unique
    private GlintType garlaRen$componentGlint;

    @Override
    public void garlaRen$setComponentGlint(GlintType type) {
        this.garlaRen$componentGlint = type;
    }

    @Override
    public GlintType garlaRen$getComponentGlint() {
        return this.garlaRen$componentGlint;
    }

    @Inject(
            method = "clear",
            at = @At("TAIL")
    )
    private void garlaRen$clearComponentGlint(CallbackInfo ci) {
        // Stale glint info must not survive state reuse.
        this.garlaRen$componentGlint = null;
    }

    /**
     * Pushes even when the value is null, so the pop at RETURN always pairs with a push.
     */
    @Inject(
            method = "submit",
            at = @At("HEAD")
    )
    private void garlaRen$pushComponentGlint(PoseStack pose, SubmitNodeCollector submitNodeCollector, int lightCoords, int overlayCoords, int outlineColor, CallbackInfo ci) {
        // Make this item's glint visible to the layer submits that follow.
        ComponentGlintOverlay.push(this.garlaRen$componentGlint);
    }

    @Inject(
            method = "submit",
            at = @At("RETURN")
    )
    private void garlaRen$popComponentGlint(CallbackInfo ci) {
        // Remove the glint after submission so it does not leak to the next item.
        ComponentGlintOverlay.pop();
    }
}

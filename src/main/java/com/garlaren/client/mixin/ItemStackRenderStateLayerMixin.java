/*
 * Adds the component glint to each item layer's submission. At the start of each layer submit, the
 * layer's quads are recorded against the glint that ComponentGlintOverlay currently exposes, so
 * the baked-quad item pass can match those exact quads later. Special-model layers are submitted
 * once as usual and, when a glint is active and the glint textures are ready, once more through an
 * ordered collector tagged with that glint. Both steps read the same current glint, which the
 * enclosing item submit pushes before its layers and pops after them.
 */
package com.garlaren.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.garlaren.GlintType;
import com.garlaren.client.bake.GlintTextureManager;
import com.garlaren.client.render.ComponentGlintOrderedCollector;
import com.garlaren.client.render.ComponentGlintOverlay;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.resources.model.geometry.ItemQuads;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStackRenderState.LayerRenderState.class)
public abstract class ItemStackRenderStateLayerMixin {
    @Shadow
    private ItemQuads quads;

    @Inject(
            method = "submit",
            at = @At("HEAD")
    )
    private void garlaRen$rememberComponentQuads(CallbackInfo ci) {
        // Remember this layer's quads so we can detect them in ItemFeatureRendererMixin even in nested item draws.
        GlintType componentGlint = ComponentGlintOverlay.current();
        // Plain items carry no glint, so nothing is remembered for their quads.
        if (componentGlint != null) {
            ComponentGlintOverlay.rememberQuads(this.quads, componentGlint);
        }
    }

    @Redirect(
            method = "submit",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/special/SpecialModelRenderer;submit(Ljava/lang/Object;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;IIZI)V")
    )
    private void garlaRen$overlaySpecialModel(
            SpecialModelRenderer<Object> renderer,
            Object arg,
            PoseStack pose,
            SubmitNodeCollector submitNodeCollector,
            int lightCoords,
            int overlayCoords,
            boolean hasFoil,
            int outlineColor
    ) {
        // The vanilla call always runs first and unchanged, so normal rendering and foil happen
        // whether or not a glint is added.
        renderer.submit(arg, pose, submitNodeCollector, lightCoords, overlayCoords, hasFoil, outlineColor);

        GlintType type = ComponentGlintOverlay.current();
        // Until the glint textures are ready, only the vanilla pass is submitted.
        if (type != null && GlintTextureManager.isReady()) {
            // The repeat submit passes false for hasFoil, so vanilla foil is drawn only by the
            // first call.
            GlintTextureManager.markUsed(type);
            // Re-render the same special geometry through our glint order collector so the overlay pass follows the vanilla pass.
            renderer.submit(
                    arg,
                    pose,
                    new ComponentGlintOrderedCollector.Root(submitNodeCollector, type),
                    lightCoords,
                    overlayCoords,
                    false,
                    outlineColor
            );
        }
    }
}

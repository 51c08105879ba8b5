package com.garlaren.client.mixin;

import com.mojang.blaze3d.vertex.QuadInstance;
import com.garlaren.GlintType;
import com.garlaren.client.GlintMode;
import com.garlaren.client.bake.GlintTextureManager;
import com.garlaren.client.render.ComponentGlintOverlay;
import com.garlaren.client.render.CustomGlintRenderTypes;

import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.BakedQuad;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Submits the baked-quad glint pass for item geometry.
 *
 * <p>Routing priority, highest first:
 * <ol>
 *   <li>Our tint found on the quads (only when the baked overlay mode is active).</li>
 *   <li>A component-glint stamp remembered for these exact quads.</li>
 *   <li>The active {@link ComponentGlintOverlay} stamp.</li>
 * </ol>
 * Components-only mode renders only stamp-routed glints, never pack glints.
 */
@Mixin(ItemFeatureRenderer.class)
public abstract class ItemFeatureRendererMixin {

    /**
     * Reusing the renderer's own quad instance keeps the glint's per-vertex setup identical to the
     * base pass.
     */
    @Shadow
    @Final
    private QuadInstance quadInstance;

    @Inject(
            method = "prepareSubmit",
            at = @At("TAIL")
    )
    private void garlaRen$bakeOverlay(ItemFeatureRenderer.Submit submit, CallbackInfo ci) {
        // Returns before any stamp lookup, so quads remembered for this submit are left as they
        // are.
        if (!GlintTextureManager.isReady()) {
            return;
        }

        // Only stamp our custom glints; items without one of our tints or stamps skip the extra pass.
        GlintType tinted = garlaRen$findTint(submit.tintLayers());
        // A stamp remembered for these exact quads outranks the current stamp. The current stamp
        // is only the fallback when nothing was remembered.
        GlintType overlay = ComponentGlintOverlay.takeQuads(submit.quads());
        if (overlay == null) {
            overlay = ComponentGlintOverlay.current();
        }
        // Components-only ignores pack tints; otherwise a quad tint takes priority over the stamp.
        GlintType type = GlintMode.useBakedOverlay()
                ? (tinted != null ? tinted : overlay)
                : overlay;
        if (type == null) {
            return;
        }
        // Only a type that is actually drawn is marked used.
        GlintTextureManager.markUsed(type);

        RenderTypeFeatureRendererAccessor accessor = (RenderTypeFeatureRendererAccessor) this;
        RenderType glintRenderType = CustomGlintRenderTypes.item(type);
        // One glint quad per source quad, with the same pose, so the overlay lines up with the
        // base geometry. An empty quad list draws nothing.
        for (BakedQuad quad : submit.quads()) {
            accessor.garlaRen$getVertexBuilder(glintRenderType)
                    .putBakedQuad(submit.pose(), quad, this.quadInstance);
        }
    }

    @Unique
    private static GlintType garlaRen$findTint(int[] tintLayers) {
        // A null tint array counts as "no tint".
        if (tintLayers == null) {
            return null;
        }
        // The first tint layer that maps to a glint wins. Later layers are ignored.
        for (int tint : tintLayers) {
            GlintType found = GlintType.fromRgb(tint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

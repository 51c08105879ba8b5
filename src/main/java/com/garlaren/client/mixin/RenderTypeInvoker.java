package com.garlaren.client.mixin;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Lets the custom glint render types be built outside of RenderTypes.
 */
@Mixin(RenderType.class)
public interface RenderTypeInvoker {
    /** Calls the private static RenderType#create. */
    @Invoker("create")
    static RenderType garlaRen$create(String name, RenderSetup setup) {
        // Mixin replaces this body. Reaching it means the invoker was not applied.
        throw new AssertionError();
    }
}

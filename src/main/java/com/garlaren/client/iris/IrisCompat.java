package com.garlaren.client.iris;

import com.garlaren.client.GarlaRenClient;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Hooks into Iris's public api (net.irisshaders.iris.api.v0) for the shader-pack path: when a pack is in use, route our
 * glint pipeline's gbuffer draw to IrisProgram#ARMOR_GLINT via IrisApi#assignPipeline.
 *
 * <p>Everything is reflective: the baked-quad glint path never touches Iris, so a missing or incompatible Iris jar
 * degrades to "no pack-path opinion" rather than aborting the mod.
 */
public final class IrisCompat {
    private static boolean irisLoaded;
    private static Object irisApi;
    private static Method isShaderPackInUse;
    private static Method assignPipeline;
    private static Method assignPipelineShadow;
    private static Object armorGlintProgram;
    private static Object shadowEntitiesProgram;

    private IrisCompat() {}

    /**
     * Must run once before the other methods do anything. Every field is written here, so a
     * failure never leaves Iris half-bound.
     */
    public static void init() {
        irisLoaded = FabricLoader.getInstance().isModLoaded("iris");
        if (!irisLoaded) {
            GarlaRenClient.LOGGER.info("Iris not installed; core-shader path only");
            return;
        }
        try {
            Class<?> apiClass = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Class<?> programClass = Class.forName("net.irisshaders.iris.api.v0.IrisProgram");
            // RenderPipeline is looked up by name as well. If that class is missing, the whole
            // Iris path is switched off, not just the assignment.
            Class<?> pipelineClass = Class.forName("com.mojang.blaze3d.pipeline.RenderPipeline");

            irisApi = apiClass.getMethod("getInstance").invoke(null);
            isShaderPackInUse = apiClass.getMethod("isShaderPackInUse");
            assignPipeline = apiClass.getMethod("assignPipeline", pipelineClass, programClass);
            armorGlintProgram = Enum.valueOf((Class<Enum>) programClass, "ARMOR_GLINT");

            // Shadow binding runs last and catches its own failures, so a missing shadow API never
            // clears the gbuffer hooks bound above.
            bindShadowAssignment(apiClass, pipelineClass);

            GarlaRenClient.LOGGER.info("Iris API hooked for dual-mode dispatch");
        } catch (ReflectiveOperationException e) {
            // Iris present but its API didn't resolve. Degrade: treat as not loaded so we never call in.
            GarlaRenClient.LOGGER.warn("Iris is present but its API could not be bound; treating shaders as off", e);
            // Reset every field so each caller's null checks see one consistent "off" state.
            irisLoaded = false;
            irisApi = null;
            isShaderPackInUse = null;
            assignPipeline = null;
            assignPipelineShadow = null;
            armorGlintProgram = null;
            shadowEntitiesProgram = null;
        }
    }

    /** assignPipelineShadow is optional: without it, gbuffer assignment still works. */
    private static void bindShadowAssignment(Class<?> apiClass, Class<?> pipelineClass) {
        try {
            Class<?> shadowProgramClass = Class.forName("net.irisshaders.iris.api.v0.IrisShadowProgram");
            assignPipelineShadow = apiClass.getMethod("assignPipelineShadow", pipelineClass, shadowProgramClass);
            shadowEntitiesProgram = Enum.valueOf((Class<Enum>) shadowProgramClass, "SHADOW_ENTITIES");
        } catch (ReflectiveOperationException e) {
            GarlaRenClient.LOGGER.warn("Iris is present but assignPipelineShadow is unavailable; shadow-pass glint errors may still log", e);
            // Both are cleared together, because assignArmorGlint only uses the shadow branch when
            // both are set.
            assignPipelineShadow = null;
            shadowEntitiesProgram = null;
        }
    }

    public static boolean isIrisLoaded() {
        return irisLoaded;
    }

    /** True only when Iris is present AND a shader pack is currently active. Safe to call before {@link #init}. */
    public static boolean isShaderPackInUse() {
        if (!irisLoaded || irisApi == null || isShaderPackInUse == null) {
            return false;
        }
        try {
            // Any invocation failure, including an exception thrown inside Iris, reports "no pack"
            // instead of propagating.
            return (boolean) isShaderPackInUse.invoke(irisApi);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /**
     * Routes the given glint pipeline to ARMOR_GLINT in the gbuffer pass and, when available, to SHADOW_ENTITIES in the
     * shadow pass. A no-op until {@link #init} has resolved the API methods.
     */
    public static void assignArmorGlint(Object renderPipeline) {
        // irisApi is null both before init and after a failed bind, so this one check covers both
        // cases.
        if (!irisLoaded || irisApi == null) {
            return;
        }
        if (assignPipeline != null && armorGlintProgram != null) {
            try {
                assignPipeline.invoke(irisApi, renderPipeline, armorGlintProgram);
            } catch (ReflectiveOperationException e) {
                GarlaRenClient.LOGGER.warn("Failed to assign Iris ARMOR_GLINT for {}", renderPipeline, e);
            }
        }
        // Runs whether or not the gbuffer assignment above succeeded, so one failing never skips
        // the other.
        if (assignPipelineShadow != null && shadowEntitiesProgram != null) {
            try {
                assignPipelineShadow.invoke(irisApi, renderPipeline, shadowEntitiesProgram);
            } catch (ReflectiveOperationException e) {
                GarlaRenClient.LOGGER.warn("Failed to assign Iris SHADOW_ENTITIES for {}", renderPipeline, e);
            }
        }
    }
}

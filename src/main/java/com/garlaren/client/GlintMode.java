package com.garlaren.client;

import com.garlaren.client.iris.IrisCompat;

/**
 * The two glint rendering modes, chosen automatically by {@link IrisCompat#isShaderPackInUse()}:
 *
 * <ul>
 *     <li>{@link #CORE_SHADERS} — no shader pack in use: live core-shader glint.</li>
 *     <li>{@link #BAKED_OVERLAY} — shader pack in use: prebuilt baked-atlas glint.</li>
 * </ul>
 */
public enum GlintMode {
    /** No shader pack in use: live core-shader glint. */
    CORE_SHADERS,
    /** Shader pack in use: prebuilt baked-atlas glint. */
    BAKED_OVERLAY;

    private static final ThreadLocal<Integer> GUI_ENTITY_DEPTH = ThreadLocal.withInitial(() -> 0);

    /** {@return the mode to use; contingent on whether a shader pack is in use} */
    public static GlintMode current() {
        return IrisCompat.isShaderPackInUse() ? BAKED_OVERLAY : CORE_SHADERS;
    }

    /** {@return true when the baked-atlas path should render the glint} */
    public static boolean useBakedOverlay() {
        return current() == BAKED_OVERLAY;
    }

    /** Marks entry into a GUI entity render pass (nestable, per thread). */
    public static void enterGuiEntity() {
        GUI_ENTITY_DEPTH.set(GUI_ENTITY_DEPTH.get() + 1);
    }

    /** Marks exit from a GUI entity render pass. */
    public static void exitGuiEntity() {
        int depth = GUI_ENTITY_DEPTH.get() - 1;
        if (depth <= 0) {
            GUI_ENTITY_DEPTH.remove();
        } else {
            GUI_ENTITY_DEPTH.set(depth);
        }
    }

    /** {@return true while inside a GUI entity render pass on this thread} */
    public static boolean isGuiEntityPass() {
        return GUI_ENTITY_DEPTH.get() > 0;
    }
}

package com.garlaren.client.render;

import com.garlaren.GlintType;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.model.geometry.ItemQuads;

/**
 * The component-glint stamps of the items being submitted, innermost last, and the quads remembered
 * under a stamp for the feature pass, which runs after the item's submit has returned.
 */
public final class ComponentGlintOverlay {

    /** Holds nulls too: an item without a glint hides the glint of the item it is nested in. */
    private static final List<GlintType> STAMPS = new ArrayList<>();
    /** Keyed by identity: a layer's own quads, not equal ones. */
    private static final Map<ItemQuads, GlintType> REMEMBERED = new IdentityHashMap<>();

    private ComponentGlintOverlay() {
    }

    /** Enters an item's submit; null for an item without a glint. */
    public static void push(GlintType type) {
        STAMPS.add(type);
    }

    /** Leaves the innermost item's submit. */
    public static void pop() {
        STAMPS.remove(STAMPS.size() - 1);
    }

    /** {@return the innermost pushed stamp, or null when nothing is pushed} */
    public static GlintType current() {
        return STAMPS.isEmpty() ? null : STAMPS.get(STAMPS.size() - 1);
    }

    /** Remembers a layer's quads under a stamp. */
    public static void rememberQuads(ItemQuads quads, GlintType type) {
        REMEMBERED.put(quads, type);
    }

    /** {@return the stamp remembered for these exact quads, forgetting it, or null} */
    public static GlintType takeQuads(ItemQuads quads) {
        return REMEMBERED.remove(quads);
    }

    /** Forgets every remembered stamp, so none reaches a later item sharing those quads. */
    public static void endFrame() {
        REMEMBERED.clear();
    }
}

package com.garlaren.client.render;

import com.garlaren.GlintType;

/** An item render state that carries a component glint (implemented by ItemStackRenderStateMixin). */
public interface ComponentGlintHolder {

    /** Sets the glint the resolved stack carries, or null for none. */
    void garlaRen$setComponentGlint(GlintType type);

    /** {@return the glint the resolved stack carries, or null for none} */
    GlintType garlaRen$getComponentGlint();
}

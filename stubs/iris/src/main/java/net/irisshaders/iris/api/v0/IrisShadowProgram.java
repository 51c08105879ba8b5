// Stand-in for Iris's shadow-pass programs that a pipeline can be drawn as.
package net.irisshaders.iris.api.v0;

public enum IrisShadowProgram {
    SHADOW_ENTITIES
}

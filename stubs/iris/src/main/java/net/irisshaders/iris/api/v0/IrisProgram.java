// Stand-in for Iris's gbuffer programs that a pipeline can be drawn as.
package net.irisshaders.iris.api.v0;

public enum IrisProgram {
    ARMOR_GLINT
}

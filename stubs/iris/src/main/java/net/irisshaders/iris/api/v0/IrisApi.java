// Stand-in for Iris's API: a shader pack is in use when the run names one (system property
// iris.shaderPack); each pipeline assignment is logged.
package net.irisshaders.iris.api.v0;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import org.slf4j.*;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    private static final Logger LOGGER = LoggerFactory.getLogger("iris");

    public static IrisApi getInstance() { return INSTANCE; }
    public boolean isShaderPackInUse() { return System.getProperty("iris.shaderPack") != null; }
    public void assignPipeline(RenderPipeline pipeline, IrisProgram program) { LOGGER.info("Assigned {} to {}", pipeline, program); }
    public void assignPipelineShadow(RenderPipeline pipeline, IrisShadowProgram program) { LOGGER.info("Assigned {} to {}", pipeline, program); }
}

package com.garlaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlaren.client.GlintMode;
import com.garlaren.client.bake.GlintTextureManager;
import com.garlaren.client.render.CustomGlintRenderTypes;

import java.awt.geom.Point2D;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs with the Iris stand-in on the classpath (run by surefire's with-iris execution). */
class IrisTest {
    private static String log;

    @BeforeAll
    static void start() {
        log = Game.start();
    }

    @AfterEach
    void noPack() {
        System.clearProperty("iris.shaderPack");
    }

    @Test
    void everyGlintPipelineIsAssignedToIris() {
        assertTrue(log.contains("Iris API hooked for dual-mode dispatch"), log);
        // 17 live pipelines and the baked one.
        assertEquals(18, log.split("to ARMOR_GLINT").length - 1, log);
        assertEquals(18, log.split("to SHADOW_ENTITIES").length - 1, log);
        assertEquals(GlintMode.CORE_SHADERS, GlintMode.current());
    }

    @Test
    void shaderPackDrawsTheBakedAtlasAndHonoursPackTints() {
        System.setProperty("iris.shaderPack", "test");
        RenderType red = CustomGlintRenderTypes.item(GlintType.RED);
        assertEquals(Map.of("Sampler0", GlintTextureManager.textureId(GlintType.RED)), red.setup().textures());
        assertEquals(Map.of(RenderType.ITEM, 2, red, 2), Game.draw("minecraft:diamond_sword[" + GarlaRen.MOD_ID + ":glint=\"red\"]"));
        assertEquals(Map.of(RenderType.ITEM, 2, red, 2), Game.draw("minecraft:stick[minecraft:dyed_color=" + GlintType.RED.rgb() + "]"));
    }

    @Test
    void bakedTransformShowsTheCurrentFramesCell() {
        System.setProperty("iris.shaderPack", "test");
        RenderSetup setup = CustomGlintRenderTypes.item(GlintType.BLUE).setup();
        int frame;
        Point2D corner;
        do {
            frame = GlintTextureManager.currentFrameIndex();
            corner = setup.textureTransform().get().transform(new Point2D.Double(0, 0), null);
        } while (frame != GlintTextureManager.currentFrameIndex());
        int size = GlintTextureManager.CELL_SIZE;
        assertEquals((frame % GlintTextureManager.ATLAS_COLS * size + GlintTextureManager.PAD) / (double) GlintTextureManager.ATLAS_WIDTH, corner.getX(), 1e-9);
        assertEquals((frame / GlintTextureManager.ATLAS_COLS * size + GlintTextureManager.PAD) / (double) GlintTextureManager.ATLAS_HEIGHT, corner.getY(), 1e-9);
    }
}

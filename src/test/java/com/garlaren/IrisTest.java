/*
 * JUnit tests for the run with Iris: the start-up log must show every glint pipeline assigned to
 * Iris, and with a shader pack named by the iris.shaderPack property, glint render types must
 * sample the baked atlas at the current frame's cell; the property is cleared after each test.
 */
package com.garlaren;

import static com.garlaren.client.bake.GlintTextureManager.*;
import static org.junit.jupiter.api.Assertions.*;

import com.garlaren.client.GlintMode;
import com.garlaren.client.bake.GlintTextureManager;
import com.garlaren.client.render.CustomGlintRenderTypes;

import java.awt.geom.*;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

import org.junit.jupiter.api.*;

/** The jobs with Iris loaded (surefire's with-iris run). */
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
        // Splitting on a phrase gives one piece more than its matches, hence the minus one; 18
        // assignments are expected for each program.
        assertEquals(18, log.split("to ARMOR_GLINT").length - 1, log);
        assertEquals(18, log.split("to SHADOW_ENTITIES").length - 1, log);
        assertEquals(GlintMode.CORE_SHADERS, GlintMode.current());
    }

    @Test
    void shaderPackDrawsTheBakedAtlasAndHonoursPackTints() {
        System.setProperty("iris.shaderPack", "test");
        RenderType red = CustomGlintRenderTypes.item(GlintType.RED);
        assertEquals(Map.of("Sampler0", GlintTextureManager.textureId(GlintType.RED)), red.setup().textures());
        assertEquals(Map.of(RenderType.ITEM, 2, red, 2), Game.draw(Game.glint("diamond_sword", "red")));
        // With a pack, a stick dyed with RED's RGB does get the red glint, unlike in the run
        // without Iris.
        assertEquals(Map.of(RenderType.ITEM, 2, red, 2), Game.draw("stick[dyed_color=" + GlintType.RED.rgb() + "]"));
    }

    @Test
    void bakedTransformShowsTheCurrentFramesCell() {
        System.setProperty("iris.shaderPack", "test");
        int frame;
        AffineTransform cell;
        // Repeats until the frame index is the same before and after reading the transform, so
        // frame and cell belong to one animation frame.
        do {
            frame = GlintTextureManager.currentFrameIndex();
            cell = CustomGlintRenderTypes.item(GlintType.BLUE).setup().textureTransform().get();
        } while (frame != GlintTextureManager.currentFrameIndex());
        Point2D corner = cell.transform(new Point2D.Double(0, 0), null);
        assertEquals((frame % ATLAS_COLS * CELL_SIZE + PAD) / (double) ATLAS_WIDTH, corner.getX(), 1e-9);
        assertEquals((frame / ATLAS_COLS * CELL_SIZE + PAD) / (double) ATLAS_HEIGHT, corner.getY(), 1e-9);
    }
}

/*
 * JUnit tests for the run without Iris; the game starts once before all tests and its captured log
 * serves the start-up checks. They cover the glint component's registry entry, codec and network
 * round trip, the dye recipe, reload rebaking atlases and dropping cached render types, how many
 * quads each render type receives, the stamp stack and remembered quads of ComponentGlintOverlay,
 * and the baker's pixel rules against a baked atlas. All tests share one game and the overlay's
 * static state, so each one pops what it pushes and takes or clears what it remembers.
 */
package com.garlaren;

import static com.garlaren.client.bake.GlintTextureManager.*;
import static com.garlaren.client.bake.ElectricFlowerBaker.colorize;
import static org.junit.jupiter.api.Assertions.*;

import com.garlaren.client.bake.*;
import com.garlaren.client.render.*;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.platform.NativeImage;

import io.netty.buffer.*;

import java.util.*;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.*;

/** The jobs without Iris. */
class GlintJobsTest {
    private static String log;

    @BeforeAll
    static void start() {
        log = Game.start();
    }

    @Test
    void glintComponentIsReadWrittenAndSynced() {
        // The component must be registered under the same <MOD_ID>:glint id that Game.glint writes
        // into item strings.
        assertEquals(NegDataComponents.GLINT, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(GarlaRen.MOD_ID + ":glint")));
        ItemStack stack = Minecraft.parseItem(Game.glint("minecraft:diamond_sword", "light_blue"));
        assertEquals(GlintType.LIGHT_BLUE, GlintType.fromStack(stack));
        assertEquals(new JsonPrimitive("light_blue"), GlintType.CODEC.encode(GlintType.LIGHT_BLUE));
        // Encodes the whole stack into a buffer and decodes it back, so the glint must survive the
        // network codec.
        ByteBuf network = Unpooled.buffer();
        ItemStack.STREAM_CODEC.encode(network, stack);
        assertEquals(GlintType.LIGHT_BLUE, GlintType.fromStack(ItemStack.STREAM_CODEC.decode(network)));
    }

    @Test
    void unknownGlintNameIsRefused() {
        // Both an unknown name and a wrong-case one (Red for red) must be refused, so ids match
        // case-sensitively.
        assertThrows(IllegalArgumentException.class, () -> GlintType.CODEC.parse(new JsonPrimitive("purple2")));
        assertThrows(IllegalArgumentException.class, () -> Minecraft.parseItem(Game.glint("minecraft:stick", "Red")));
    }

    @Test
    void dyeCraftsTheGlintOntoAnEnchantableItem() throws Exception {
        // The expected count is 1 because assemble copies the item with copyWithCount(1).
        assertEquals(Game.glint("1 minecraft:diamond_sword", "red"), craft("diamond_sword", "red_dye").toString());
    }

    @Test
    void anyOtherGridCraftsNothing() throws Exception {
        // Each grid breaks one rule: a stick outside the tag, two dyes, an extra stack, two
        // enchantable items, and no dye at all.
        assertTrue(craft("stick", "red_dye").isEmpty());
        assertTrue(craft("diamond_sword", "red_dye", "blue_dye").isEmpty());
        assertTrue(craft("diamond_sword", "red_dye", "stick").isEmpty());
        assertTrue(craft("diamond_sword", "diamond_pickaxe", "red_dye").isEmpty());
        assertTrue(craft("diamond_sword").isEmpty());
    }

    @Test
    void clientStartsOnTheCoreShaderPath() {
        assertTrue(log.contains("Iris not installed; core-shader path only"), log);
        assertTrue(log.contains("client ready (Iris present=false"), log);
    }

    @Test
    void reloadBakesEveryAtlasAndDropsOldRenderTypes() {
        // Fetched before the reload so assertNotSame below proves the reload emptied the
        // render-type cache.
        RenderType before = CustomGlintRenderTypes.item(GlintType.RED);
        Minecraft.getInstance().reloadResourcePacks();
        for (GlintType type : GlintType.all()) {
            NativeImage atlas = atlas(type);
            assertEquals(GarlaRen.MOD_ID + ":dynamic/glint/" + type.id(), GlintTextureManager.textureId(type).toString());
            assertEquals(List.of(1536, 1280), List.of(atlas.getWidth(), atlas.getHeight()));
        }
        assertNotSame(before, CustomGlintRenderTypes.item(GlintType.RED));
    }

    @Test
    void glintedItemGetsOneGlintQuadPerQuadAndPackTintsAreIgnored() {
        // Two sword quads in ITEM and two more in the red glint type: one glint quad per item
        // quad.
        assertEquals(Map.of(RenderType.ITEM, 2, CustomGlintRenderTypes.item(GlintType.RED), 2), Game.draw(Game.glint("diamond_sword", "red")));
        assertEquals(Map.of(RenderType.ITEM, 2), Game.draw("stick"));
        // A stick dyed with RED's own RGB still gets no glint here, whereas IrisTest expects the
        // red glint for it with a shader pack.
        assertEquals(Map.of(RenderType.ITEM, 2), Game.draw("stick[dyed_color=" + GlintType.RED.rgb() + "]"));
    }

    @Test
    void specialModelGetsAGlintPassAfterTheVanillaOneWithoutFoil() {
        // Comparing keySet as a list checks draw order, so the map from draw must keep insertion
        // order; all three passes cover the shield's 12 quads.
        Map<RenderType, Integer> drawn = Game.draw("shield[enchantment_glint_override=true," + GarlaRen.MOD_ID + ":glint=\"cyan\"]");
        assertEquals(List.of(RenderType.ENTITY_SOLID, RenderType.GLINT, CustomGlintRenderTypes.item(GlintType.CYAN)), List.copyOf(drawn.keySet()));
        assertEquals(List.of(12, 12, 12), List.copyOf(drawn.values()));
    }

    @Test
    void clientTickForgetsRememberedQuads() {
        ItemQuads quads = new ItemQuads(List.of());
        ComponentGlintOverlay.rememberQuads(quads, GlintType.RED);
        // The tick must clear the remembered map, so the take after it finds nothing.
        Minecraft.getInstance().tick();
        assertNull(ComponentGlintOverlay.takeQuads(quads));
    }

    @Test
    void stampsNestAndQuadsAreTakenByIdentityOnce() {
        ComponentGlintOverlay.push(GlintType.RED);
        ComponentGlintOverlay.push(null);
        assertNull(ComponentGlintOverlay.current());
        ComponentGlintOverlay.pop();
        assertEquals(GlintType.RED, ComponentGlintOverlay.current());
        ComponentGlintOverlay.pop();
        assertNull(ComponentGlintOverlay.current());
        ItemQuads quads = new ItemQuads(List.of());
        ComponentGlintOverlay.rememberQuads(quads, GlintType.RED);
        // A different ItemQuads over an equal empty list finds nothing, because the map compares
        // keys by identity; a second take of the original also finds nothing, since taking removes
        // it.
        assertNull(ComponentGlintOverlay.takeQuads(new ItemQuads(List.of())));
        assertEquals(GlintType.RED, ComponentGlintOverlay.takeQuads(quads));
        assertNull(ComponentGlintOverlay.takeQuads(quads));
    }

    @Test
    void bakerRules() {
        // Intensity 0.01 must give 0, a fully transparent pixel.
        assertEquals(0, colorize(GlintType.RED, 0.01f, 0, 0));
        // BLACK at intensity 0.05 gives alpha (int)(0.11f * 255) = 28 in the top byte and zero
        // colour.
        assertEquals((int) (0.11f * 255) << 24, colorize(GlintType.BLACK, 0.05f, 0, 0));
        assertNotEquals(colorize(GlintType.RAINBOW, 1, 0, 0), colorize(GlintType.RAINBOW, 1, 0, 3));
        // Frame 37 in cell 37, checked at the cell's centre.
        int centre = CELL_SIZE / 2;
        // Maps the centre pixel to the -1..1 square: its centre (+0.5) minus the pad, over the
        // content size, times 2, minus 1.
        float uv = (centre + 0.5f - PAD) / CONTENT_SIZE * 2 - 1;
        float time = 37f / FRAME_COUNT * 12.5f;
        // Recomputes that pixel from the baker's functions and compares it with the atlas at cell
        // 37's centre, column 37 % ATLAS_COLS and row 37 / ATLAS_COLS.
        assertEquals(colorize(GlintType.RED, ElectricFlowerBaker.blurredIntensity(uv, uv, time), ElectricFlowerBaker.petalMix(uv, uv, time), time),
                atlas(GlintType.RED).getPixel(37 % ATLAS_COLS * CELL_SIZE + centre, 37 / ATLAS_COLS * CELL_SIZE + centre));
    }

    private static NativeImage atlas(GlintType type) {
        return Minecraft.getInstance().getTextureManager().getTexture(GlintTextureManager.textureId(type)).getPixels();
    }

    private static ItemStack craft(String... items) throws Exception {
        return Minecraft.getInstance().craft(Stream.of(items).map(Minecraft::parseItem).toList());
    }
}

package com.garlaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlaren.client.bake.ElectricFlowerBaker;
import com.garlaren.client.bake.GlintTextureManager;
import com.garlaren.client.render.ComponentGlintOverlay;
import com.garlaren.client.render.CustomGlintRenderTypes;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.platform.NativeImage;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs without Iris, through the mod as the loader joins it. */
class GlintJobsTest {
    private static String log;

    @BeforeAll
    static void start() {
        log = Game.start();
    }

    @Test
    void glintComponentIsReadWrittenAndSynced() {
        assertEquals(NegDataComponents.GLINT, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(GarlaRen.MOD_ID + ":glint")));
        ItemStack stack = Minecraft.parseItem("minecraft:diamond_sword[" + GarlaRen.MOD_ID + ":glint=\"light_blue\"]");
        assertEquals(GlintType.LIGHT_BLUE, GlintType.fromStack(stack));
        assertEquals(new JsonPrimitive("light_blue"), GlintType.CODEC.encode(GlintType.LIGHT_BLUE));
        ByteBuf network = Unpooled.buffer();
        ItemStack.STREAM_CODEC.encode(network, stack);
        assertEquals(GlintType.LIGHT_BLUE, GlintType.fromStack(ItemStack.STREAM_CODEC.decode(network)));
    }

    @Test
    void unknownGlintNameIsRefused() {
        assertNotNull(GlintType.CODEC.parse(new JsonPrimitive("purple2")).error());
        assertThrows(IllegalArgumentException.class, () -> Minecraft.parseItem("minecraft:stick[" + GarlaRen.MOD_ID + ":glint=\"Red\"]"));
    }

    @Test
    void dyeCraftsTheGlintOntoAnEnchantableItem() throws Exception {
        ItemStack crafted = craft("minecraft:diamond_sword", "minecraft:red_dye");
        assertEquals("1 minecraft:diamond_sword[" + GarlaRen.MOD_ID + ":glint=\"red\"]", crafted.toString());
    }

    @Test
    void anyOtherGridCraftsNothing() throws Exception {
        assertTrue(craft("minecraft:stick", "minecraft:red_dye").isEmpty());
        assertTrue(craft("minecraft:diamond_sword", "minecraft:red_dye", "minecraft:blue_dye").isEmpty());
        assertTrue(craft("minecraft:diamond_sword", "minecraft:red_dye", "minecraft:stick").isEmpty());
        assertTrue(craft("minecraft:diamond_sword", "minecraft:diamond_pickaxe", "minecraft:red_dye").isEmpty());
        assertTrue(craft("minecraft:diamond_sword").isEmpty());
    }

    @Test
    void clientStartsOnTheCoreShaderPath() {
        assertTrue(log.contains("Iris not installed; core-shader path only"), log);
        assertTrue(log.contains("client ready (Iris present=false"), log);
    }

    @Test
    void reloadBakesEveryAtlasAndDropsOldRenderTypes() {
        RenderType before = CustomGlintRenderTypes.item(GlintType.RED);
        Minecraft.getInstance().reloadResourcePacks();
        for (GlintType type : GlintType.all()) {
            Identifier id = GlintTextureManager.textureId(type);
            assertEquals(GarlaRen.MOD_ID + ":dynamic/glint/" + type.id(), id.toString());
            NativeImage atlas = Minecraft.getInstance().getTextureManager().getTexture(id).getPixels();
            assertEquals(List.of(1536, 1280), List.of(atlas.getWidth(), atlas.getHeight()));
        }
        assertNotSame(before, CustomGlintRenderTypes.item(GlintType.RED));
    }

    @Test
    void glintedItemGetsOneGlintQuadPerQuad() {
        assertEquals(Map.of(RenderType.ITEM, 2, CustomGlintRenderTypes.item(GlintType.RED), 2),
                Game.draw("minecraft:diamond_sword[" + GarlaRen.MOD_ID + ":glint=\"red\"]"));
        assertEquals(Map.of(RenderType.ITEM, 2), Game.draw("minecraft:stick"));
        // Core mode ignores pack tints.
        assertEquals(Map.of(RenderType.ITEM, 2), Game.draw("minecraft:stick[minecraft:dyed_color=" + GlintType.RED.rgb() + "]"));
    }

    @Test
    void specialModelGetsAGlintPassAfterTheVanillaOneWithoutFoil() {
        Map<RenderType, Integer> drawn = Game.draw("minecraft:shield[" + GarlaRen.MOD_ID + ":glint=\"cyan\",minecraft:enchantment_glint_override=true]");
        assertEquals(List.of(RenderType.ENTITY_SOLID, RenderType.GLINT, CustomGlintRenderTypes.item(GlintType.CYAN)), List.copyOf(drawn.keySet()));
        assertEquals(List.of(12, 12, 12), List.copyOf(drawn.values()));
    }

    @Test
    void clientTickForgetsRememberedQuads() {
        ItemQuads quads = new ItemQuads(List.of());
        ComponentGlintOverlay.rememberQuads(quads, GlintType.RED);
        Minecraft.getInstance().tick();
        assertNull(ComponentGlintOverlay.takeQuads(quads));
    }

    @Test
    void stampsNestAndRememberedQuadsAreTakenByIdentityOnce() {
        ComponentGlintOverlay.push(GlintType.RED);
        ComponentGlintOverlay.push(null);
        assertNull(ComponentGlintOverlay.current());
        ComponentGlintOverlay.pop();
        assertEquals(GlintType.RED, ComponentGlintOverlay.current());
        ComponentGlintOverlay.pop();
        assertNull(ComponentGlintOverlay.current());

        ItemQuads quads = new ItemQuads(List.of());
        ComponentGlintOverlay.rememberQuads(quads, GlintType.RED);
        assertNull(ComponentGlintOverlay.takeQuads(new ItemQuads(List.of())));
        assertEquals(GlintType.RED, ComponentGlintOverlay.takeQuads(quads));
        assertNull(ComponentGlintOverlay.takeQuads(quads));
    }

    @Test
    void bakerRules() {
        assertEquals(0, ElectricFlowerBaker.colorize(GlintType.RED, 0.01f, 0, 0));
        assertEquals((int) (0.11f * 255) << 24, ElectricFlowerBaker.colorize(GlintType.BLACK, 0.05f, 0, 0));
        assertTrue(ElectricFlowerBaker.colorize(GlintType.RAINBOW, 1, 0, 0) != ElectricFlowerBaker.colorize(GlintType.RAINBOW, 1, 0, 3));
        // Frame k sits in cell k: row by row, ATLAS_COLS cells to a row.
        int frame = 37;
        int center = GlintTextureManager.CELL_SIZE / 2;
        int x = (frame % GlintTextureManager.ATLAS_COLS) * GlintTextureManager.CELL_SIZE + center;
        int y = (frame / GlintTextureManager.ATLAS_COLS) * GlintTextureManager.CELL_SIZE + center;
        float uv = (center + 0.5f - GlintTextureManager.PAD) / GlintTextureManager.CONTENT_SIZE * 2 - 1;
        float time = frame / (float) GlintTextureManager.FRAME_COUNT * 12.5f;
        int expected = ElectricFlowerBaker.colorize(GlintType.RED, ElectricFlowerBaker.intensityAtRotated(uv, uv, time),
                ElectricFlowerBaker.petalMix(uv, uv, time), time);
        assertEquals(expected, Minecraft.getInstance().getTextureManager().getTexture(GlintTextureManager.textureId(GlintType.RED))
                .getPixels().getPixel(x, y));
    }

    private static ItemStack craft(String... items) throws Exception {
        return Minecraft.getInstance().craft(List.of(items).stream().map(Minecraft::parseItem).toList());
    }
}

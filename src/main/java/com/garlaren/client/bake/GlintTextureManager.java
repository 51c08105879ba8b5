package com.garlaren.client.bake;

import com.mojang.blaze3d.platform.NativeImage;
import com.garlaren.GlintType;
import com.garlaren.GarlaRen;
import com.garlaren.client.GarlaRenClient;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

/**
 * Client-side owner of the baked glint <em>atlases</em> used by
 * {@link com.garlaren.client.GlintMode#BAKED_OVERLAY}.
 *
 * <p>Each variant's procedural "Electric Flower" glint is baked into a <b>single atlas image</b>
 * (a {@value #ATLAS_COLS}&times;{@value #ATLAS_ROWS} grid of {@value #CELL_SIZE}px cells, one per
 * animation frame) using {@link ElectricFlowerBaker}. All atlases are baked and uploaded in
 * {@link #reload}.
 */
public final class GlintTextureManager {

    /** Per-cell visible glint square in pixels. */
    public static final int CONTENT_SIZE = 96;
    public static final int PAD = 16;          // margin around the visible square in each cell
    public static final int CELL_SIZE = CONTENT_SIZE + 2 * PAD; // full cell incl. margin
    public static final int FRAME_COUNT = 120;
    public static final int ATLAS_COLS = 12;   // ATLAS_COLS*ATLAS_ROWS >= FRAME_COUNT
    public static final int ATLAS_ROWS = 10;
    public static final int ATLAS_WIDTH = ATLAS_COLS * CELL_SIZE;   // 1536
    public static final int ATLAS_HEIGHT = ATLAS_ROWS * CELL_SIZE;  // 1280
    /** One full wrapping loop of the animation, in shader-time units ({@link #currentShaderTime}). */
    private static final float TIME_PER_LOOP = 12.5f;

    /** One variant's baked atlas plus its registered texture id. */
    private record Entry(Identifier id, DynamicTexture texture) {
    }

    private static final int CELL_TEXELS = CELL_SIZE * CELL_SIZE;
    private static final Map<GlintType, Entry> ENTRIES = new EnumMap<>(GlintType.class);

    /** Per-frame pattern fields shared by every variant during a bake. */
    private static float[][] intensityFrames;
    private static float[][] petalMixFrames;
    /** Set once the atlases have been baked for this reload. */
    private static boolean ready;

    private GlintTextureManager() {
    }

    /**
     * Releases and rebakes every variant's atlas. Does nothing without a client instance;
     * variants whose texture has no pixel buffer are skipped.
     */
    public static synchronized void reload() {
        closeAll();
        Minecraft client = Minecraft.getInstance();
        if (client == null) {
            return;
        }

        long started = Util.getMillis();

        // Bake the per-(pixel,frame) intensity + petal-mix fields once, shared by every variant.
        intensityFrames = new float[FRAME_COUNT][CELL_TEXELS];
        petalMixFrames = new float[FRAME_COUNT][CELL_TEXELS];
        for (int frame = 0; frame < FRAME_COUNT; frame++) {
            float time = (frame / (float) FRAME_COUNT) * TIME_PER_LOOP;
            bakeCellFrame(intensityFrames[frame], petalMixFrames[frame], time);
        }

        for (GlintType type : GlintType.all()) {
            Identifier id = Identifier.fromNamespaceAndPath(GarlaRen.MOD_ID,
                    "dynamic/glint/" + type.id());
            DynamicTexture texture =
                    new DynamicTexture(() -> "neg-glint-" + type.id(), ATLAS_WIDTH, ATLAS_HEIGHT, true);
            NativeImage pixels = texture.getPixels();
            if (pixels == null) {
                texture.close();
                continue;
            }
            bakeAtlas(pixels, type);
            texture.upload();
            client.getTextureManager().register(id, texture);
            ENTRIES.put(type, new Entry(id, texture));
        }

        intensityFrames = null;
        petalMixFrames = null;
        ready = true;
        GarlaRenClient.LOGGER.info("Baked {} glint atlases ({}x{} cells of {}px+{}pad, {} frames, {}x{} atlas) in {} ms",
                ENTRIES.size(), ATLAS_COLS, ATLAS_ROWS, CONTENT_SIZE, PAD, FRAME_COUNT,
                ATLAS_WIDTH, ATLAS_HEIGHT, Util.getMillis() - started);
    }

    /** No-op: atlases stay registered for the session. */
    @SuppressWarnings("unused")
    public static void markUsed(GlintType type) {
    }

    /** No-op: atlases stay registered for the session. */
    public static void markUsed() {
    }

    /** No-op: atlases are not reaped per-variant (they remain registered for the session). */
    public static void tick() {
    }

    /**
     * The animation clock, from wall time so it advances even while the game is paused.
     */
    public static float currentShaderTime() {
        return (float) (Util.getMillis() / 1000.0 * 2.5);
    }

    /** {@return the animation frame this instant samples within every variant's atlas (0..FRAME_COUNT-1)} */
    public static int currentFrameIndex() {
        float time = currentShaderTime();
        float phase = time / TIME_PER_LOOP;
        phase -= (float) Math.floor(phase); // wrap to [0,1)
        int index = (int) (phase * FRAME_COUNT);
        return index >= FRAME_COUNT ? FRAME_COUNT - 1 : index;
    }

    /** {@return the registered id of one variant's atlas, or null before its bake ran} */
    public static Identifier textureId(GlintType type) {
        Entry entry = ENTRIES.get(type);
        return entry == null ? null : entry.id();
    }

    /** {@return true once the atlases are baked and registered for the current reload} */
    public static boolean isReady() {
        return ready && !ENTRIES.isEmpty();
    }

    /** Evaluates the pattern for one cell; UV spans -1..1 across the visible square, beyond it in the margin. */
    private static void bakeCellFrame(float[] intensityOut, float[] petalOut, float time) {
        for (int y = 0; y < CELL_SIZE; y++) {
            for (int x = 0; x < CELL_SIZE; x++) {
                float uvx = (x + 0.5f - PAD) / CONTENT_SIZE * 2.0f - 1.0f;
                float uvy = (y + 0.5f - PAD) / CONTENT_SIZE * 2.0f - 1.0f;
                int i = x + y * CELL_SIZE;
                intensityOut[i] = ElectricFlowerBaker.blurredIntensity(uvx, uvy, time);
                petalOut[i] = ElectricFlowerBaker.petalMix(uvx, uvy, time);
            }
        }
    }

    /**
     * Bakes one variant across all frames into the atlas, one cell per frame, laid out row by row.
     */
    private static void bakeAtlas(NativeImage atlas, GlintType type) {
        for (int frame = 0; frame < FRAME_COUNT; frame++) {
            float time = (frame / (float) FRAME_COUNT) * TIME_PER_LOOP;
            int cellX = (frame % ATLAS_COLS) * CELL_SIZE;
            int cellY = (frame / ATLAS_COLS) * CELL_SIZE;
            float[] intensity = intensityFrames[frame];
            float[] mix = petalMixFrames[frame];
            for (int y = 0; y < CELL_SIZE; y++) {
                for (int x = 0; x < CELL_SIZE; x++) {
                    atlas.setPixel(cellX + x, cellY + y,
                            ElectricFlowerBaker.colorize(type, intensity[x + y * CELL_SIZE],
                                    mix[x + y * CELL_SIZE], time));
                }
            }
        }
    }

    /** Unregisters and closes every held atlas so a reload can rebuild cleanly. */
    private static void closeAll() {
        Minecraft client = Minecraft.getInstance();
        for (Entry entry : ENTRIES.values()) {
            if (client != null) {
                client.getTextureManager().release(entry.id());
            }
            entry.texture().close();
        }
        ENTRIES.clear();
        intensityFrames = null;
        petalMixFrames = null;
        ready = false;
    }
}

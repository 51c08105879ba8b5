package com.garlaren.client.bake;

import com.garlaren.GlintType;

import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;

/**
 * Pure, side-effect-free CPU version of the "Electric Flower" glint pattern, used to bake the
 * glint atlases. Every function takes the normalized UV and elapsed time and returns plain values.
 */
public final class ElectricFlowerBaker {

    private ElectricFlowerBaker() {
    }

    /** {@return the raw flower pattern intensity at this UV and time} */
    public static float electricFlower(float uvx, float uvy, float time) {
        float py = uvy * 0.35f;           // vertical squash of the radial distance
        float r = (float) Math.sqrt(uvx * uvx + py * py);
        float a = (float) Math.atan2(uvy, uvx);

        float petal = (float) Math.pow(Math.sin(a * 3.0 + time * 1.5) * 0.5 + 0.5, 2.0);
        petal += (float) Math.pow(Math.sin(a * 5.0 - time * 2.0) * 0.5 + 0.5, 3.0) * 0.7f;
        petal += (float) Math.pow(Math.sin(a * 7.0 + time * 0.8) * 0.5 + 0.5, 4.0) * 0.4f;

        float glow = (float) Math.exp(-r * 2.2);
        float sparks = (float) Math.pow(Math.sin(r * 18.0 - time * 4.0) * 0.5 + 0.5, 3.0);

        float pattern = petal + sparks * 0.25f;
        return glow * pattern;
    }

    /** {@return the pattern intensity with a radial blur applied} */
    public static float blurredIntensity(float uvx, float uvy, float time) {
        float intensity = electricFlower(uvx, uvy, time);

        int blurSamples = 8;
        float blurStrength = 0.3f;

        float blurred = intensity;
        for (int i = 1; i <= blurSamples; i++) {
            float t = i / (float) blurSamples;
            float sampleX = uvx * (1.0f + t * blurStrength);
            float sampleY = uvy * (1.0f + t * blurStrength);

            float sample = electricFlower(sampleX, sampleY, time);
            float weight = 1.0f - t * 0.7f;
            blurred += sample * weight;
        }
        blurred /= (blurSamples + 1);

        return blurred * 1.5f + intensity * 0.5f;
    }

    /**
     * Petal-index blend input, used by {@link #colorize} for the two-colour mix.
     */
    public static float petalMix(float uvx, float uvy, float time) {
        float a = (float) Math.atan2(uvy, uvx);
        return Mth.sin(a * 3.0f + time * 1.5f) * 0.5f + 0.5f;
    }

    /**
     * Collapses one glint pixel to an ARGB colour: hue-base / rainbow selection, two-colour petal
     * mix, scaled by intensity.
     *
     * @param type      the variant being baked
     * @param intensity {@link #blurredIntensity} for this pixel
     * @param petalMix  {@link #petalMix} for this pixel
     * @param time      time driving the hue wobble / rainbow hue
     * @return the ARGB pixel
     */
    public static int colorize(GlintType type, float intensity, float petalMix, float time) {
        if (intensity < 0.02f) {
            return 0;
        }

        // Black: a dark, translucent glow instead of the hue path.
        if (type == GlintType.BLACK) {
            float dark = Mth.clamp(intensity * 0.7f, 0.0f, 1.0f);
            // never fully invisible: alpha is floored
            int a = Mth.clamp((int) (Math.max(dark, 0.11f) * 255.0f), 0, 255);
            return ARGB.color(a, 0, 0, 0);
        }

        float baseHue;
        if (type.rainbow()) {
            // Rainbow cycles its hue with time.
            baseHue = fract(time * 0.08f);
        } else if (type.saturation() <= 0.0f) {
            // WHITE/GRAY/LIGHT_GRAY: no saturation, so hue is irrelevant
            baseHue = 0.0f;
        } else {
            baseHue = type.hueBase() + Mth.sin(time * 0.4f) * 0.015f;
        }

        float sat = type.saturation();
        float val = type.value();
        float[] c1 = hsvToRgb(baseHue, sat, val);
        float[] c2 = hsvToRgb(baseHue + 0.01f, sat * 0.9f, val * 0.8f);

        float r = Mth.lerp(petalMix, c1[0], c2[0]);
        float g = Mth.lerp(petalMix, c1[1], c2[1]);
        float b = Mth.lerp(petalMix, c1[2], c2[2]);

        r = Mth.clamp(r * intensity, 0.0f, 1.0f);
        g = Mth.clamp(g * intensity, 0.0f, 1.0f);
        b = Mth.clamp(b * intensity, 0.0f, 1.0f);
        return ARGB.color(255, (int) (r * 255.0f), (int) (g * 255.0f), (int) (b * 255.0f));
    }

    /** Fractional part, floor-based so negative inputs wrap into [0,1). */
    private static float fract(float v) {
        return v - Mth.floor(v);
    }

    /**
     * Standard HSV -> RGB conversion, returning a {@code {r,g,b}} float-array.
     */
    private static float[] hsvToRgb(float h, float s, float v) {
        h = fract(h);
        float r = 0.0f, g = 0.0f, b = 0.0f;
        int i = Mth.floor(h * 6.0f);
        float f = h * 6.0f - i;
        float p = v * (1.0f - s);
        float q = v * (1.0f - f * s);
        float t = v * (1.0f - (1.0f - f) * s);
        switch (i % 6) {
            case 0 -> { r = v; g = t; b = p; }
            case 1 -> { r = q; g = v; b = p; }
            case 2 -> { r = p; g = v; b = t; }
            case 3 -> { r = p; g = q; b = v; }
            case 4 -> { r = t; g = p; b = v; }
            case 5 -> { r = v; g = p; b = q; }
            default -> { }
        }
        return new float[]{r, g, b};
    }
}

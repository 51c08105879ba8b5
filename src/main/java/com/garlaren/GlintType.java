package com.garlaren;

import io.netty.buffer.ByteBuf;

import java.util.Locale;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;

/**
 * The Not-Enough-Glints variant palette.
 *
 * <p>Each variant carries a packed {@link #rgb} key and the HSV tint (base hue, saturation,
 * value) used when baking its glint. {@link #RAINBOW} cycles its hue over time instead of
 * using a fixed base hue.
 */
public enum GlintType implements StringRepresentable {
    LIME(254, 255, 255, 0.33f, 0.80f, 0.50f, false),
    RED(255, 254, 255, 0.98f, 0.90f, 0.70f, false),
    PINK(254, 255, 254, 0.92f, 0.65f, 0.70f, false),
    PURPLE(255, 254, 254, 0.78f, 0.80f, 0.60f, false),
    ORANGE(254, 254, 255, 0.07f, 0.90f, 0.70f, false),
    YELLOW(255, 255, 254, 0.15f, 0.85f, 0.70f, false),
    WHITE(253, 255, 255, 0.00f, 0.00f, 0.90f, false),
    BROWN(255, 253, 255, 0.08f, 0.70f, 0.35f, false),
    BLACK(255, 255, 253, 0.00f, 0.00f, 0.15f, false),
    BLUE(253, 254, 255, 0.60f, 0.90f, 0.70f, false),
    LIGHT_BLUE(254, 253, 255, 0.55f, 0.55f, 0.80f, false),
    CYAN(255, 253, 254, 0.50f, 0.85f, 0.65f, false),
    GRAY(253, 255, 254, 0.00f, 0.00f, 0.45f, false),
    GREEN(254, 255, 253, 0.38f, 0.90f, 0.35f, false),
    RAINBOW(254, 254, 254, 0.00f, 0.90f, 0.70f, true),
    MAGENTA(255, 254, 253, 0.85f, 0.90f, 0.70f, false),
    LIGHT_GRAY(255, 253, 253, 0.00f, 0.00f, 0.70f, false);

    private static final GlintType[] VALUES = values();

    public static final StringRepresentable.EnumCodec<GlintType> CODEC =
            StringRepresentable.fromEnum(GlintType::values);

    /** Network codec keyed by ordinal. */
    public static final StreamCodec<ByteBuf, GlintType> STREAM_CODEC =
            ByteBufCodecs.idMapper(i -> VALUES[i], Enum::ordinal);

    private final int rgb;
    private final float hueBase;
    private final float saturation;
    private final float value;
    private final boolean rainbow;

    GlintType(int r, int g, int b, float hue, float sat, float val, boolean rainbow) {
        this.rgb = (r << 16) | (g << 8) | b;
        this.hueBase = hue;
        this.saturation = sat;
        this.value = val;
        this.rainbow = rainbow;
    }

    /** {@return the 24-bit 0xRRGGBB key of this variant} */
    public int rgb() {
        return rgb;
    }

    /** {@return the base hue (0..1) of this glint's tint} */
    public float hueBase() {
        return hueBase;
    }

    /** {@return the HSV saturation of this glint's tint} */
    public float saturation() {
        return saturation;
    }

    /** {@return the HSV value (brightness) of this glint's tint} */
    public float value() {
        return value;
    }

    /** {@return true if this glint is the animated rainbow (hue cycles through the spectrum)} */
    public boolean rainbow() {
        return rainbow;
    }

    /** {@return the lower-case constant name, used as the serialized value and in resource paths} */
    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** {@return the lower-case name used by the codec} */
    @Override
    public String getSerializedName() {
        return id();
    }

    /** {@return the {@link NegDataComponents#GLINT} this stack carries, or {@code null} if it has none} */
    public static GlintType fromStack(ItemStack stack) {
        return stack.get(NegDataComponents.GLINT);
    }

    /**
     * The variant whose {@link #rgb} entry equals this packed colour (the low 24 bits), or
     * {@code null}.
     *
     * @param packedRgb a packed {@code 0xRRGGBB} colour
     */
    public static GlintType fromRgb(int packedRgb) {
        int masked = packedRgb & 0x00FFFFFF;
        for (GlintType type : VALUES) {
            if (type.rgb == masked) {
                return type;
            }
        }
        return null;
    }

    /** {@return every variant, in declaration order} */
    public static GlintType[] all() {
        return VALUES;
    }
}

package app.theme;

import collections.ArrayUtils;

import java.util.List;

import graphics.ColorFactory;
import graphics.ColorValue;

/**
 * Base ARGB colours, several of which share values.
 */
public abstract class BaseColors {
    public static final long black = ColorFactory.fromArgb(0xFF000000L);
    public static final long slate = ColorFactory.fromArgb(0xFF8D8D93L);
    public static final long green = ColorFactory.fromArgb(0xFF1C1C1EL);
    public static final long blue = ColorFactory.fromArgb(0xFF696969L);
    public static final long paleBlue = ColorFactory.fromArgb(0xFFE5E5E5L);
    public static final long mint = ColorFactory.fromArgb(0xFF1C1C1EL);
    public static final long steel = ColorFactory.fromArgb(0xFF2C2C2EL);
    public static final long teal = ColorFactory.fromArgb(0xFF66202CL);
    public static final long silver = ColorFactory.fromArgb(0xFF424242L);
    public static final long dimGray;
    public static final long lavender;
    public static final long cream;
    public static final long blush;
    public static final long whiteSmoke;
    public static final long charcoal;
    public static final long rosePale;
    public static final long lightGray;
    public static final long coral;

    public static final List<ColorValue> gradientStops;

    static {
        // Results of calls that are not assigned are discarded; creating them has no effect on any
        // field.
        ColorFactory.fromArgb(0xFF2B2B2EL);
        dimGray = ColorFactory.fromArgb(0xFF646464L);
        lavender = ColorFactory.fromArgb(0xFFDFD3F8L);
        ColorFactory.fromArgb(0xFFB397EDL);
        ColorFactory.fromArgb(0xFFDCF9E1L);
        ColorFactory.fromArgb(0xFFB8E0CCL);
        cream = ColorFactory.fromArgb(0xFFFBF2DAL);
        ColorFactory.fromArgb(0xFFF6E3AAL);
        blush = ColorFactory.fromArgb(0xFFF6E4E8L);
        ColorFactory.fromArgb(0xFFEBADB9L);
        whiteSmoke = ColorFactory.fromArgb(0xFFF5F5F5L);
        ColorFactory.fromArgb(0xA2A7B3FFL);
        ColorFactory.fromArgb(0xFFECECEFL);
        ColorFactory.fromArgb(0xFFE2E2E2L);
        ColorFactory.fromArgb(0xFFB3B3B3L);
        // Built from float components rather than a packed ARGB value.
        charcoal = ColorFactory.fromFloats(0.24F, 0.25F, 0.26F, 1.0F, null, 16);
        ColorFactory.fromArgb(0xFF8A8A8EL);
        ColorFactory.fromArgb(0xFFFF506DL);
        rosePale = ColorFactory.fromArgb(0xFFFFEEF1L);
        lightGray = ColorFactory.fromArgb(0xFFCFCFCFL);
        coral = ColorFactory.fromArgb(0xFFFF506DL);
        // The two stops are wrapped in ColorValue and differ only in their component values.
        gradientStops = ArrayUtils.asList(new ColorValue[]{
                new ColorValue(ColorFactory.fromComponents(255, 150, 169, 102)),
                new ColorValue(ColorFactory.fromComponents(255, 115, 140, 102)),
        });
    }
}

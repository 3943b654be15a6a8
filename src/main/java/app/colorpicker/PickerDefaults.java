package app.colorpicker;

import app.encoding.SharedHelpers;

import graphics.ColorFactory;
import graphics.Color2;
import graphics.FadeGradient;
import graphics.HueGradient;
import graphics.PaintWrapper;

import kotlin.Pair;

/**
 * Shared paints and gradients, built once when the class loads and reused by every picker.
 */
public abstract class PickerDefaults {
    public static final PaintWrapper primaryPaint;
    public static final PaintWrapper secondaryPaint;
    public static final HueGradient hueGradient;
    public static final FadeGradient fadeGradient;

    static {
        // Both paints have antialiasing turned on.
        PaintWrapper paint1 = ColorFactory.createPaint();
        paint1.nativePaint.setAntiAlias(true);
        primaryPaint = paint1;
        PaintWrapper paint2 = ColorFactory.createPaint();
        paint2.nativePaint.setAntiAlias(true);
        secondaryPaint = paint2;
        // Stops sit about one sixth apart, and red appears at both ends so the hue wraps around
        // without a seam.
        Pair[] hueStops = new Pair[]{
            new Pair(Float.valueOf(0.0f), new Color2(Color2.RED)),
            new Pair(Float.valueOf(0.166f), new Color2(Color2.YELLOW)),
            new Pair(Float.valueOf(0.333f), new Color2(Color2.GREEN)),
            new Pair(Float.valueOf(0.499f), new Color2(Color2.CYAN)),
            new Pair(Float.valueOf(0.666f), new Color2(Color2.BLUE)),
            new Pair(Float.valueOf(0.833f), new Color2(Color2.MAGENTA)),
            new Pair(Float.valueOf(0.999f), new Color2(Color2.RED))
        };

        // Two stops, at 0 and 1, so the fade spans the full gradient.
        Pair[] fadeStops = new Pair[]{
            new Pair(Float.valueOf(0.0f), new Color2(ColorFactory.colorFromLong(4294967295L))),
            new Pair(Float.valueOf(1.0f), new Color2(ColorFactory.colorFromInt(16777215)))
        };

        hueGradient = SharedHelpers.createTimedGradient(hueStops, 9205357640488583168L);
        fadeGradient = SharedHelpers.createSweepGradient(fadeStops, 6);
    }
}

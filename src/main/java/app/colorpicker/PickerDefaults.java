/*
 * Builds shared drawing defaults once, when the class is first loaded: two anti-aliased paints, a
 * hue gradient and a fade gradient. The class is abstract and only holds static fields, so every
 * user gets the same paint objects.
 */
package app.colorpicker;

import app.encoding.SharedHelpers;

import graphics.ColorFactory;
import androidx.compose.ui.graphics.Color;
import graphics.FadeGradient;
import graphics.HueGradient;
import graphics.PaintWrapper;

import kotlin.Pair;
import androidx.compose.ui.graphics.ColorKt;

public abstract class PickerDefaults {
    public static final PaintWrapper primaryPaint;
    public static final PaintWrapper secondaryPaint;
    public static final HueGradient hueGradient;
    public static final FadeGradient fadeGradient;

    static {
        PaintWrapper paint1 = ColorFactory.createPaint();
        paint1.nativePaint.setAntiAlias(true);
        primaryPaint = paint1;
        PaintWrapper paint2 = ColorFactory.createPaint();
        paint2.nativePaint.setAntiAlias(true);
        secondaryPaint = paint2;
        // Seven stops step through red, yellow, green, cyan, blue and magenta at about one-sixth
        // intervals and end on red again, so both ends of the hue gradient show the same color.
        Pair[] hueStops = new Pair[]{
            new Pair(Float.valueOf(0.0f), new Color(Color.RED)),
            new Pair(Float.valueOf(0.166f), new Color(Color.YELLOW)),
            new Pair(Float.valueOf(0.333f), new Color(Color.GREEN)),
            new Pair(Float.valueOf(0.499f), new Color(Color.CYAN)),
            new Pair(Float.valueOf(0.666f), new Color(Color.BLUE)),
            new Pair(Float.valueOf(0.833f), new Color(Color.MAGENTA)),
            new Pair(Float.valueOf(0.999f), new Color(Color.RED))
        };

        // Two stops, at positions 0 and 1.
        Pair[] fadeStops = new Pair[]{
            new Pair(Float.valueOf(0.0f), new Color(ColorKt.Color(4294967295L))),
            new Pair(Float.valueOf(1.0f), new Color(ColorKt.Color(16777215)))
        };

        hueGradient = SharedHelpers.createTimedGradient(hueStops, 9205357640488583168L);
        fadeGradient = SharedHelpers.createSweepGradient(fadeStops, 6);
    }
}

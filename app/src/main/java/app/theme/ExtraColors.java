package app.theme;

import graphics.ColorFactory;

/**
 * Extra ARGB colours built once at class load.
 */
public abstract class ExtraColors {
    public static final long black = ColorFactory.fromArgb(0xFF000000L);
    public static final long white = ColorFactory.fromArgb(0xFFFFFFFFL);
    public static final long lightRed;
    public static final long orange;
    public static final long teal;
    public static final long grey;

    static {
        // The result of this call is discarded; only the assigned calls produce fields.
        ColorFactory.fromArgb(0xFFEDECF4L);
        lightRed = ColorFactory.fromArgb(0xFF7F7F7FL);
        orange = ColorFactory.fromArgb(0xFF787880L);
        teal = ColorFactory.fromArgb(0xFF808A91L);
        grey = ColorFactory.fromArgb(0xFFF1B04DL);
    }
}

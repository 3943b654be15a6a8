/*
 * Holds six fixed Compose colors as packed longs: two come from field initializers and four are
 * assigned in the static block when the class loads.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;


public abstract class ExtraColors {
    public static final long black = ColorKt.Color(0xFF000000L);
    public static final long white = ColorKt.Color(0xFFFFFFFFL);
    public static final long lightRed;
    public static final long orange;
    public static final long teal;
    public static final long grey;

    static {
        ColorKt.Color(0xFFEDECF4L);
        lightRed = ColorKt.Color(0xFF7F7F7FL);
        orange = ColorKt.Color(0xFF787880L);
        teal = ColorKt.Color(0xFF808A91L);
        grey = ColorKt.Color(0xFFF1B04DL);
    }
}

/*
 * Maps a Color to the largest of its red, green and blue channels, ignoring alpha, so a color with
 * channels 0.2, 0.8 and 0.5 yields 0.8.
 */
package app.colorpicker;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.Color;

public final class MaxChannelMapper implements Function1 {
    public static final MaxChannelMapper instance = new MaxChannelMapper();

    @Override
    public final Object invoke(Object colorObj) {
        long colorVal = ((Color) colorObj).value;
        return Math.max(Color.red(colorVal),
            Math.max(Color.green(colorVal), Color.blue(colorVal)));
    }
}

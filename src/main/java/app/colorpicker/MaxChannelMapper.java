package app.colorpicker;

import kotlin.jvm.functions.Function1;

import graphics.Color2;

public final class MaxChannelMapper implements Function1 {
    /**
     * The mapper holds no state, so one shared instance serves every caller.
     */
    public static final MaxChannelMapper instance = new MaxChannelMapper();

    @Override
    public final Object invoke(Object colorObj) {
        long colorVal = ((Color2) colorObj).value;
        // Returns the largest of red, green and blue as a boxed value. Alpha is ignored.
        return Math.max(Color2.red(colorVal),
            Math.max(Color2.green(colorVal), Color2.blue(colorVal)));
    }
}

/*
 * Creates the BACKGROUND toolbar option, whose icon is drawn here from vector paths unless
 * StrokeDefaults already holds one. The static initializer looks up the label, then reuses or
 * builds the icon, then writes a newly built icon back into that shared field, and only then
 * constructs the singleton. Equality ignores field values: any two BackgroundTool instances are
 * equal and share one hash code.
 */
package app.toolbar;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.Brush;
import app.image.ResourceLookup;
import app.input.StrokeDefaults;
import app.util.ListHashUtils;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.ColorKt;

public final class BackgroundTool extends ModeOption {
    public static final BackgroundTool BACKGROUND;

    static {
        String stringResource = ResourceLookup.getStringResource("background");
        // Build the icon once and cache it.
        ImageVector icon2 = StrokeDefaults.backgroundIcon;
        if (icon2 == null) {
            float f = (float) 24.0d;
            // Every coordinate below falls within 0 to 24, the bounds passed here.
            ImageVector.Builder vectorBuilder = ListHashUtils.vectorBuilder("ToolBarFillBackgroundIcon", f, f, 24.0f, 24.0f);
            long jE = ColorKt.Color(4290824141L);
            Brush solidColorBrush = ListHashUtils.solidColor(jE);
            // First path: one closed outline traced with a plain PathBuilder and filled with the
            // first solid brush.
            PathBuilder pathBuilder = new PathBuilder();
            pathBuilder.moveTo(19.7344f, 7.0313f);
            pathBuilder.horizontalLineTo(11.2969f);
            pathBuilder.verticalLineTo(11.25f);
            pathBuilder.curveTo(11.2969f, 12.0234f, 11.9297f, 12.6562f, 12.7031f, 12.6562f);
            pathBuilder.curveTo(13.4766f, 12.6562f, 14.1094f, 12.0234f, 14.1094f, 11.25f);
            pathBuilder.verticalLineTo(16.875f);
            pathBuilder.curveTo(14.1094f, 17.6517f, 14.739f, 18.2812f, 15.5156f, 18.2812f);
            pathBuilder.curveTo(16.2923f, 18.2812f, 16.9219f, 17.6517f, 16.9219f, 16.875f);
            pathBuilder.verticalLineTo(14.0625f);
            pathBuilder.curveTo(16.9219f, 14.8392f, 17.5515f, 15.4688f, 18.3281f, 15.4688f);
            pathBuilder.curveTo(19.1048f, 15.4688f, 19.7344f, 14.8392f, 19.7344f, 14.0625f);
            pathBuilder.verticalLineTo(9.8438f);
            pathBuilder.curveTo(20.5078f, 9.8438f, 21.1406f, 9.2109f, 21.1406f, 8.4375f);
            pathBuilder.curveTo(21.1406f, 7.6641f, 20.5078f, 7.0313f, 19.7344f, 7.0313f);
            pathBuilder.close();
            ListHashUtils.addPath(vectorBuilder, pathBuilder.getNodes(), 0, solidColorBrush, 1.0f);
            long jE2 = ColorKt.Color(4288980658L);
            Brush solidColorBrush2 = ListHashUtils.solidColor(jE2);
            // The second path, drawn with the second brush, holds three closed subpaths; after the
            // first, each new one starts with moveTo.
            PathBuilder pathBuilder2 = ListHashUtils.startPath(18.3281f, 16.875f);
            pathBuilder2.curveTo(18.3281f, 18.4261f, 17.0668f, 19.6875f, 15.5156f, 19.6875f);
            pathBuilder2.curveTo(13.9645f, 19.6875f, 12.7031f, 18.4261f, 12.7031f, 16.875f);
            pathBuilder2.verticalLineTo(14.0625f);
            pathBuilder2.curveTo(11.152f, 14.0625f, 9.8906f, 12.8011f, 9.8906f, 11.25f);
            pathBuilder2.horizontalLineTo(4.2656f);
            pathBuilder2.verticalLineTo(21.8906f);
            // This is a rounded corner from (4.2656, 21.8906) to (6.375, 24.0), so both legs are
            // 2.1094 units long. The corner ending at x 19.7344 mirrors it on the right.
            pathBuilder2.curveTo(4.2656f, 23.0556f, 5.21f, 24.0f, 6.375f, 24.0f);
            pathBuilder2.horizontalLineTo(17.625f);
            pathBuilder2.curveTo(18.79f, 24.0f, 19.7344f, 23.0556f, 19.7344f, 21.8906f);
            pathBuilder2.verticalLineTo(16.4839f);
            pathBuilder2.curveTo(19.3191f, 16.7261f, 18.8427f, 16.875f, 18.3281f, 16.875f);
            pathBuilder2.close();
            pathBuilder2.moveTo(4.2656f, 7.0313f);
            pathBuilder2.curveTo(3.489f, 7.0313f, 2.8594f, 7.6608f, 2.8594f, 8.4375f);
            pathBuilder2.curveTo(2.8594f, 9.2142f, 3.489f, 9.8438f, 4.2656f, 9.8438f);
            pathBuilder2.horizontalLineTo(9.8906f);
            pathBuilder2.verticalLineTo(7.0313f);
            pathBuilder2.horizontalLineTo(4.2656f);
            pathBuilder2.close();
            // The last subpath is a band along the top. Its outer curve starts at (12, 0) and its
            // inner curve peaks at y 1.4063, so the band is 1.4063 units thick at its centre.
            pathBuilder2.moveTo(12.0f, 0.0f);
            pathBuilder2.curveTo(8.4672f, 0.0f, 5.4867f, 2.3836f, 4.5654f, 5.625f);
            pathBuilder2.horizontalLineTo(6.0541f);
            pathBuilder2.curveTo(6.9271f, 3.1739f, 9.2529f, 1.4063f, 12.0f, 1.4063f);
            pathBuilder2.curveTo(14.7471f, 1.4063f, 17.073f, 3.1739f, 17.9459f, 5.625f);
            pathBuilder2.horizontalLineTo(19.4346f);
            pathBuilder2.curveTo(18.5133f, 2.3836f, 15.5328f, 0.0f, 12.0f, 0.0f);
            pathBuilder2.close();
            ListHashUtils.addPath(vectorBuilder, pathBuilder2.getNodes(), 0, solidColorBrush2, 1.0f);
            // Both addPath calls come before build(), so the built icon contains both paths.
            icon2 = vectorBuilder.build();
            StrokeDefaults.backgroundIcon = icon2;
        }
        // The singleton is constructed last, once icon2 is set either from the cache or freshly
        // built.
        BACKGROUND = new BackgroundTool("background", stringResource, null, icon2, 20, 2);
    }

    public BackgroundTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the type is checked, so instances built with other labels or icons still equal
        // BACKGROUND.
        return other instanceof BackgroundTool;
    }

    @Override
    public int hashCode() {
        return 1087746550;
    }

    @Override
    public String toString() {
        return "Background";
    }
}

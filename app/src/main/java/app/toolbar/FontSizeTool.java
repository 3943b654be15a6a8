/*
 * Creates the FONT_SIZE toolbar option. Unless UiHelpers.cachedFontSizeIcon already holds an icon,
 * it draws one as two gradient-filled glyph shapes, a larger one on the left and a smaller copy on
 * the right. The static initializer reads the label, reuses or builds the icon, stores a freshly
 * built icon in that shared field, and then constructs the singleton with key "fontSize". Equality
 * depends only on the type, so the constant hash code stays consistent with it.
 */
package app.toolbar;

import app.ui.common.UiHelpers;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.Pair;
import androidx.compose.ui.geometry.OffsetKt;
import app.util.ListHashUtils;
import androidx.compose.ui.graphics.Brush;
import app.image.ResourceLookup;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.ColorKt;

public final class FontSizeTool extends ModeOption {
    public static final FontSizeTool FONT_SIZE;

    static {
        String stringResource = ResourceLookup.getStringResource("font_size");
        // Build the icon once and cache it.
        ImageVector icon2 = UiHelpers.cachedFontSizeIcon;
        if (icon2 == null) {
            // The int 24 widens to 24.0f, and the paths below stay within the 0 to 24 bounds
            // passed next.
            float i = 24;
            ImageVector.Builder vectorBuilder = ListHashUtils.vectorBuilder("ToolBarFontSizeIcon", i, i, 24.0f, 24.0f);
            // Both gradient endpoints share an x, so the first brush varies only vertically, from
            // near y 0 down to y 20.5714.
            long jB = OffsetKt.Offset(-4.94238E-5f, -6.34299E-6f);
            long jB2 = OffsetKt.Offset(-4.94238E-5f, 20.5714f);
            long jE = ColorKt.Color(4290758092L);
            long jE2 = ColorKt.Color(4288915377L);
            // There are two stops: the first colour at fraction 0 and the second at fraction 1,
            // each converted by boxColor before being paired.
            Brush brushCreateGradient = ListHashUtils.linearGradient(new Pair[]{new Pair<>(Float.valueOf(0.0f), ListHashUtils.boxColor(jE)), new Pair<>(Float.valueOf(1.0f), ListHashUtils.boxColor(jE2))}, jB, jB2);
            PathBuilder pathBuilder = new PathBuilder();
            // Outer contour of the larger glyph, spanning x 0.9954 to 13.1348 and y 5.359 to
            // 20.9848.
            pathBuilder.moveTo(6.464f, 12.0047f);
            pathBuilder.lineTo(10.9136f, 11.73f);
            pathBuilder.verticalLineTo(10.6105f);
            pathBuilder.curveTo(10.9136f, 9.5804f, 10.5885f, 8.7757f, 10.0037f, 8.2275f);
            pathBuilder.curveTo(9.4176f, 7.678f, 8.5497f, 7.3667f, 7.428f, 7.3667f);
            pathBuilder.curveTo(6.3667f, 7.3667f, 5.5123f, 7.6267f, 4.8869f, 8.0907f);
            pathBuilder.curveTo(4.4425f, 8.4204f, 4.1367f, 8.8483f, 3.9328f, 9.331f);
            pathBuilder.curveTo(3.722f, 9.8298f, 3.2785f, 10.2269f, 2.7369f, 10.2269f);
            pathBuilder.curveTo(2.0822f, 10.2269f, 1.5541f, 9.6615f, 1.7389f, 9.0334f);
            pathBuilder.curveTo(2.0088f, 8.1159f, 2.5151f, 7.2974f, 3.2968f, 6.667f);
            pathBuilder.curveTo(4.3254f, 5.8375f, 5.753f, 5.359f, 7.4707f, 5.359f);
            pathBuilder.curveTo(9.1881f, 5.359f, 10.6056f, 5.8411f, 11.5959f, 6.726f);
            pathBuilder.curveTo(12.5885f, 7.6128f, 13.1348f, 8.8889f, 13.1348f, 10.4397f);
            pathBuilder.verticalLineTo(19.6749f);
            pathBuilder.curveTo(13.1348f, 20.2647f, 12.6567f, 20.7429f, 12.0669f, 20.7429f);
            pathBuilder.curveTo(11.4771f, 20.7429f, 10.999f, 20.2647f, 10.999f, 19.6749f);
            pathBuilder.verticalLineTo(18.363f);
            pathBuilder.curveTo(10.0186f, 19.962f, 8.1198f, 20.9848f, 6.0761f, 20.9848f);
            pathBuilder.curveTo(4.5838f, 20.9848f, 3.3136f, 20.5368f, 2.4141f, 19.743f);
            pathBuilder.curveTo(1.5128f, 18.9476f, 0.9954f, 17.8149f, 0.9954f, 16.4732f);
            pathBuilder.curveTo(0.9954f, 15.159f, 1.4889f, 14.0911f, 2.4321f, 13.3268f);
            pathBuilder.curveTo(3.3693f, 12.5675f, 4.7359f, 12.1199f, 6.464f, 12.0047f);
            pathBuilder.close();
            // A second moveTo opens an inner contour inside the first, and the addPath call below
            // receives both contours as one node list.
            pathBuilder.moveTo(6.71371f, 13.841f);
            pathBuilder.curveTo(5.5662f, 13.9179f, 4.6966f, 14.2038f, 4.1178f, 14.6521f);
            pathBuilder.curveTo(3.5455f, 15.0954f, 3.245f, 15.7064f, 3.245f, 16.4732f);
            pathBuilder.curveTo(3.245f, 17.2237f, 3.5654f, 17.8546f, 4.1219f, 18.3015f);
            pathBuilder.curveTo(4.6812f, 18.7506f, 5.4875f, 19.0197f, 6.4603f, 19.0197f);
            pathBuilder.curveTo(8.9722f, 19.0197f, 10.9136f, 17.2449f, 10.9136f, 15.0075f);
            pathBuilder.verticalLineTo(13.5546f);
            pathBuilder.lineTo(6.71371f, 13.841f);
            pathBuilder.close();
            // BackgroundTool and ParagraphTool pass 0 as the third argument, but this call passes
            // 1, as does the one for the second shape.
            ListHashUtils.addPath(vectorBuilder, pathBuilder.getNodes(), 1, brushCreateGradient, 1.0f);
            // The second gradient runs over y 6.85714 to 20.5714 with the same two colour values,
            // so the two glyphs differ at a given height. At y 6.85714 the first brush is a third
            // of the way along (6.85714 / 20.5714), while this one is still at its first stop.
            long jB3 = OffsetKt.Offset(14.5714f, 6.85714f);
            long jB4 = OffsetKt.Offset(14.5714f, 20.5714f);
            long jE3 = ColorKt.Color(4290758092L);
            long jE4 = ColorKt.Color(4288915377L);
            Brush brushCreateGradient2 = ListHashUtils.linearGradient(new Pair[]{new Pair<>(Float.valueOf(0.0f), ListHashUtils.boxColor(jE3)), new Pair<>(Float.valueOf(1.0f), ListHashUtils.boxColor(jE4))}, jB3, jB4);
            PathBuilder pathBuilder2 = new PathBuilder();
            // The smaller glyph is 7.976 wide (15.155 to 23.131) against 12.1394 for the first,
            // and 10.2318 tall against 15.6258. It is therefore drawn at about 0.66 scale, and
            // both glyphs' vertical strokes end at y 20.7429.
            pathBuilder2.moveTo(18.7503f, 14.9678f);
            pathBuilder2.lineTo(21.5727f, 14.7936f);
            pathBuilder2.verticalLineTo(14.1261f);
            pathBuilder2.curveTo(21.5727f, 13.4727f, 21.3668f, 12.9693f, 21.0031f, 12.6283f);
            pathBuilder2.curveTo(20.6379f, 12.286f, 20.0927f, 12.0877f, 19.3778f, 12.0877f);
            pathBuilder2.curveTo(18.7008f, 12.0877f, 18.1615f, 12.2536f, 17.7696f, 12.5443f);
            pathBuilder2.curveTo(17.4922f, 12.7501f, 17.3058f, 13.0136f, 17.1795f, 13.31f);
            pathBuilder2.curveTo(17.0306f, 13.6593f, 16.722f, 13.9384f, 16.3424f, 13.9384f);
            pathBuilder2.curveTo(15.8834f, 13.9384f, 15.5121f, 13.542f, 15.6398f, 13.1012f);
            pathBuilder2.curveTo(15.816f, 12.4928f, 16.1425f, 11.9501f, 16.6667f, 11.5273f);
            pathBuilder2.curveTo(17.345f, 10.9804f, 18.2829f, 10.6676f, 19.4054f, 10.6676f);
            pathBuilder2.curveTo(20.5277f, 10.6676f, 21.4605f, 10.9827f, 22.115f, 11.5675f);
            pathBuilder2.curveTo(22.7717f, 12.1542f, 23.131f, 12.9972f, 23.131f, 14.0156f);
            pathBuilder2.verticalLineTo(19.9913f);
            pathBuilder2.curveTo(23.131f, 20.4064f, 22.7945f, 20.7429f, 22.3795f, 20.7429f);
            pathBuilder2.curveTo(21.9644f, 20.7429f, 21.628f, 20.4064f, 21.628f, 19.9913f);
            pathBuilder2.verticalLineTo(19.3446f);
            pathBuilder2.curveTo(20.9559f, 20.3001f, 19.7705f, 20.8994f, 18.5031f, 20.8994f);
            pathBuilder2.curveTo(17.5255f, 20.8994f, 16.6885f, 20.6059f, 16.0935f, 20.0807f);
            pathBuilder2.curveTo(15.4966f, 19.554f, 15.155f, 18.8043f, 15.155f, 17.9196f);
            pathBuilder2.curveTo(15.155f, 17.0524f, 15.4815f, 16.3436f, 16.1071f, 15.8367f);
            pathBuilder2.curveTo(16.7266f, 15.3348f, 17.6249f, 15.0429f, 18.7503f, 14.9678f);
            pathBuilder2.close();
            // Inner contour of the smaller glyph, mirroring the one opened at (6.71371, 13.841) in
            // the first shape.
            pathBuilder2.moveTo(18.9197f, 16.2768f);
            pathBuilder2.curveTo(18.184f, 16.3261f, 17.6346f, 16.509f, 17.2729f, 16.7891f);
            pathBuilder2.curveTo(16.9179f, 17.0641f, 16.7317f, 17.4416f, 16.7317f, 17.9196f);
            pathBuilder2.curveTo(16.7317f, 18.3864f, 16.9302f, 18.7774f, 17.2765f, 19.0555f);
            pathBuilder2.curveTo(17.6255f, 19.3357f, 18.1329f, 19.5069f, 18.7517f, 19.5069f);
            pathBuilder2.curveTo(20.3495f, 19.5069f, 21.5727f, 18.3799f, 21.5727f, 16.9713f);
            pathBuilder2.verticalLineTo(16.0959f);
            pathBuilder2.lineTo(18.9197f, 16.2768f);
            pathBuilder2.close();
            ListHashUtils.addPath(vectorBuilder, pathBuilder2.getNodes(), 1, brushCreateGradient2, 1.0f);
            // build() comes after both addPath calls, so the icon holds both glyphs before it is
            // cached.
            icon2 = vectorBuilder.build();
            UiHelpers.cachedFontSizeIcon = icon2;
        }
        FONT_SIZE = new FontSizeTool("fontSize", stringResource, null, icon2, 20, 2);
    }

    public FontSizeTool(String str, String str2, String str3, ImageVector icon, int i, int i2) {
        super(str, str2, str3, icon, i, i2);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the type is compared; key, label and icon are ignored.
        return other instanceof FontSizeTool;
    }

    @Override
    public int hashCode() {
        return 1841984201;
    }

    @Override
    public String toString() {
        // Returns "Size", which differs from the "fontSize" key passed to the constructor.
        return "Size";
    }
}

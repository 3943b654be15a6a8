/*
 * Builds the shared INSTANCE of the convert-to-image toolbar option in its static initializer.
 * That initializer resolves the "convert_to_image" title, takes an icon from the
 * DefaultIcons.convertToPhotoIcon slot or draws one, and passes both with fixed flags to the
 * ModeOption constructor. When the icon is drawn, it comes from two gradient-filled paths on a 24
 * by 24 grid and is written back to the slot. Equality depends on type alone, so every instance
 * compares equal and shares one constant hash.
 */
package app.toolbar;

import kotlin.Pair;
import app.image.ResourceLookup;
import icons.DefaultIcons;
import app.util.ListHashUtils;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ConvertToImageAction extends app.toolbar.ModeOption {

    /**
     * Assigned only at the end of the static block, after the title and icon exist; if the
     * resource lookup or the icon building throws, class initialization fails and this field is
     * never set.
     */
    public static final app.toolbar.ConvertToImageAction INSTANCE;

    static {
        // Resolved before the icon, so a failed lookup stops initialization before any drawing
        // work is done.
        String title = ResourceLookup.getStringResource("convert_to_image");
        // When the slot already holds an icon, that same object is passed to the constructor and
        // the whole drawing branch below is skipped.
        ImageVector icon = DefaultIcons.convertToPhotoIcon;
        // The toolbar icon is built once and cached for later use.
        if (icon == null) {
            float width;
            // Width and height share the value 24, matching the two 24.0F arguments passed after
            // them to the builder helper.
            float height = width = (float) 24.0;
            ImageVector.Builder builder = ListHashUtils.vectorBuilder("ToolBarConvertToPhotoIcon", width, height, 24.0F, 24.0F);
            // Each stop pairs a Float offset with a color object; offsets 0 and 1 make the blend
            // span the whole gradient line.
            Pair[] arrowStops = new Pair[2];
            Float arrowStartOffset = 0.0F;
            long arrowStartColor = ColorKt.Color(4290758092L);
            // The color long is turned into an Object by the helper because the Pair array holds
            // objects next to the Float offset.
            Object arrowStartColorValue = ListHashUtils.boxColor(arrowStartColor);
            arrowStops[0] = new Pair<>(arrowStartOffset, arrowStartColorValue);
            Float arrowEndOffset = 1.0F;
            long arrowEndColor = ColorKt.Color(4288915377L);
            Object arrowEndColorValue = ListHashUtils.boxColor(arrowEndColor);
            arrowStops[1] = new Pair<>(arrowEndOffset, arrowEndColorValue);
            // Runs from about (22.29, 0) to (22.42, 23.50), a nearly vertical line down the full
            // height of the grid.
            Brush arrowBrush = ListHashUtils.linearGradient(arrowStops, 22.2857F, 4.88655e-06F, 22.4151F, 23.5023F);
            // The arrow starts and ends at (22.5155, 15.1356); its points stay between about 16.24
            // and 23.94 across and 13.38 and 23.48 down, so it sits in the lower right corner.
            PathBuilder arrowPath = ListHashUtils.startPath(22.5155F, 15.1356F);
            arrowPath.curveTo(22.9863F, 15.0861F, 23.3278F, 14.6643F, 23.2784F, 14.1935F);
            arrowPath.curveTo(23.2289F, 13.7227F, 22.8071F, 13.3812F, 22.3363F, 13.4307F);
            arrowPath.lineTo(18.9265F, 13.7891F);
            arrowPath.curveTo(18.667F, 13.8163F, 18.4468F, 13.9567F, 18.3097F, 14.1561F);
            arrowPath.curveTo(18.1431F, 14.3317F, 18.0515F, 14.5763F, 18.0788F, 14.8359F);
            arrowPath.lineTo(18.4372F, 18.2457F);
            arrowPath.curveTo(18.4866F, 18.7165F, 18.9084F, 19.058F, 19.3792F, 19.0086F);
            arrowPath.curveTo(19.85F, 18.9591F, 20.1915F, 18.5373F, 20.142F, 18.0665F);
            arrowPath.lineTo(19.9957F, 16.6741F);
            arrowPath.curveTo(19.998F, 16.6743F, 20.0004F, 16.6745F, 20.0027F, 16.6747F);
            arrowPath.curveTo(20.408F, 16.709F, 20.7935F, 16.841F, 21.1272F, 17.0571F);
            arrowPath.curveTo(21.4608F, 17.2733F, 21.7344F, 17.5682F, 21.9249F, 17.9171F);
            arrowPath.curveTo(22.1155F, 18.2662F, 22.2182F, 18.6605F, 22.222F, 19.0674F);
            arrowPath.curveTo(22.2259F, 19.4744F, 22.1306F, 19.8819F, 21.9422F, 20.2541F);
            arrowPath.curveTo(21.7537F, 20.6264F, 21.4783F, 20.9509F, 21.1396F, 21.1988F);
            arrowPath.curveTo(20.8008F, 21.4468F, 20.4104F, 21.6096F, 20.003F, 21.6749F);
            arrowPath.curveTo(19.5957F, 21.74F, 19.1843F, 21.7056F, 18.8039F, 21.5771F);
            arrowPath.curveTo(18.4236F, 21.4487F, 18.0844F, 21.2299F, 17.8142F, 20.9401F);
            arrowPath.curveTo(17.4914F, 20.5939F, 16.949F, 20.575F, 16.6028F, 20.8978F);
            arrowPath.curveTo(16.2565F, 21.2207F, 16.2376F, 21.7631F, 16.5605F, 22.1093F);
            arrowPath.curveTo(17.0257F, 22.6081F, 17.6077F, 22.9826F, 18.2554F, 23.2013F);
            arrowPath.curveTo(18.903F, 23.42F, 19.5957F, 23.4761F, 20.2739F, 23.3676F);
            arrowPath.curveTo(20.952F, 23.2591F, 21.5961F, 22.9891F, 22.1521F, 22.5821F);
            arrowPath.curveTo(22.708F, 22.1752F, 23.1608F, 21.6423F, 23.4717F, 21.0284F);
            arrowPath.curveTo(23.7825F, 20.4144F, 23.9427F, 19.7362F, 23.9362F, 19.0512F);
            arrowPath.curveTo(23.9297F, 18.366F, 23.7566F, 17.6946F, 23.4296F, 17.0956F);
            arrowPath.curveTo(23.1025F, 16.4966F, 22.6321F, 15.9895F, 22.0593F, 15.6184F);
            arrowPath.curveTo(21.8388F, 15.4755F, 21.6058F, 15.3546F, 21.3638F, 15.2566F);
            // Returns to the start point before close(), so the outline ends exactly where it
            // began.
            arrowPath.lineTo(22.5155F, 15.1356F);
            arrowPath.close();
            // The arrow is added first, so the frame path added below is drawn after it.
            ListHashUtils.addPath(builder, arrowPath.getNodes(), 1, arrowBrush, 1.0F);
            // Three stops, with the second and third both placed at offset 1.0.
            Pair[] frameStops = new Pair[3];
            Float frameStartOffset = 0.0F;
            long frameStartColor = ColorKt.Color(4290758092L);
            Object frameStartColorValue = ListHashUtils.boxColor(frameStartColor);
            frameStops[0] = new Pair<>(frameStartOffset, frameStartColorValue);
            Float frameMiddleOffset = 1.0F;
            long frameMiddleColor = ColorKt.Color(4288915377L);
            Object frameMiddleColorValue = ListHashUtils.boxColor(frameMiddleColor);
            frameStops[1] = new Pair<>(frameMiddleOffset, frameMiddleColorValue);
            Float frameEndOffset = 1.0F;
            long frameEndColor = ColorKt.Color(4288981170L);
            Object frameEndColorValue = ListHashUtils.boxColor(frameEndColor);
            frameStops[2] = new Pair<>(frameEndOffset, frameEndColorValue);
            // Runs from about (4.29, 0) to (4.18, 18.34), nearly vertical across the frame's
            // 17.1429 height.
            Brush frameBrush = ListHashUtils.linearGradient(frameStops, 4.28571F, -1.62313e-09F, 4.17679F, 18.3355F);
            // Outlines a square from 0 to 17.1429 on both axes whose corners are curves of radius
            // 2.8571; for example, the first corner goes from (2.8571, 0) to (0, 2.8571) with
            // control points 1.2792 from the edges.
            PathBuilder framePath = ListHashUtils.startPath(2.8571F, 0.0F);
            framePath.curveTo(1.2792F, 0.0F, 0.0F, 1.2792F, 0.0F, 2.8571F);
            framePath.verticalLineTo(14.2857F);
            framePath.curveTo(0.0F, 15.8637F, 1.2792F, 17.1429F, 2.8571F, 17.1429F);
            framePath.horizontalLineTo(14.2857F);
            framePath.curveTo(15.8637F, 17.1429F, 17.1429F, 15.8637F, 17.1429F, 14.2857F);
            framePath.verticalLineTo(2.8571F);
            framePath.curveTo(17.1429F, 1.2792F, 15.8637F, 0.0F, 14.2857F, 0.0F);
            framePath.horizontalLineTo(2.8571F);
            framePath.close();
            // Each moveTo after close() starts a separate sub-path in the same path, all filled
            // with frameBrush. The first is a small round shape spanning 7.8571 to 10 across and
            // 4.2857 to 6.4286 down, so it is centered near (8.93, 5.36).
            framePath.moveTo(10.0F, 5.3571F);
            framePath.curveTo(10.0F, 4.7592F, 9.5267F, 4.2857F, 8.9286F, 4.2857F);
            framePath.curveTo(8.3306F, 4.2857F, 7.8571F, 4.7842F, 7.8571F, 5.3571F);
            framePath.curveTo(7.8571F, 5.9551F, 8.3305F, 6.4286F, 8.9286F, 6.4286F);
            framePath.curveTo(9.5265F, 6.4286F, 10.0F, 5.9552F, 10.0F, 5.3571F);
            framePath.close();
            // The two remaining sub-paths are pointed shapes whose bases both lie on y = 12.8571.
            framePath.moveTo(2.8339F, 12.8571F);
            framePath.curveTo(2.2878F, 12.8571F, 1.9643F, 12.172F, 2.2475F, 11.6284F);
            framePath.lineTo(5.1801F, 6.099F);
            framePath.curveTo(5.4632F, 5.5556F, 6.1306F, 5.6027F, 6.3733F, 6.1463F);
            framePath.lineTo(9.2857F, 12.8571F);
            framePath.lineTo(2.8339F, 12.8571F);
            framePath.close();
            framePath.moveTo(9.2857F, 9.4255F);
            framePath.lineTo(10.7965F, 12.807F);
            framePath.verticalLineTo(12.8571F);
            framePath.horizontalLineTo(13.967F);
            framePath.curveTo(14.7968F, 12.8571F, 15.2862F, 11.7551F, 14.8181F, 10.9535F);
            framePath.lineTo(12.5412F, 6.9707F);
            framePath.curveTo(12.1371F, 6.2693F, 11.2859F, 6.2442F, 10.8603F, 6.9205F);
            framePath.lineTo(9.2857F, 9.4255F);
            framePath.close();
            // Uses the same fill-type argument and alpha as the arrow.
            ListHashUtils.addPath(builder, framePath.getNodes(), 1, frameBrush, 1.0F);
            icon = builder.build();
            // Writing the result back lets later readers of this slot reuse the icon instead of
            // drawing it again.
            DefaultIcons.convertToPhotoIcon = icon;
        }
        // The arguments are the id "convertToImage", the resolved title, a null subtitle, the
        // icon, defaultsMask 20 and marker 1.
        INSTANCE = new app.toolbar.ConvertToImageAction(
                "convertToImage",
                title,
                (String) null,
                icon,
                20,
                1);
    }

    /**
     * Returns true at once for the same object; otherwise only the other object's class matters,
     * and because the class is final, instanceof accepts exactly ConvertToImageAction objects and
     * rejects null.
     */
    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            return other instanceof app.toolbar.ConvertToImageAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps hashCode consistent with equals, since all instances compare equal.
        return -1093375551;
    }

    @Override
    public final String toString() {
        // Returns a fixed name that differs from the id "convertToImage" given to the constructor.
        return "ConvertToImage";
    }

    /**
     * Passes all six arguments unchanged to ModeOption; the static block calls it to create
     * INSTANCE.
     */
    public ConvertToImageAction(String id, String title, String subtitle, ImageVector icon, int defaultsMask, int marker) {
        super(id, title, subtitle, icon, defaultsMask, marker);
    }
}

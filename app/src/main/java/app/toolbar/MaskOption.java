/*
 * Builds the "mask" toolbar entry while the class initializes; it is labelled with the shape
 * string and prints as "Masks". Its icon comes from the shared DefaultIcons.maskIcon field and is
 * drawn only when that field is null. The drawing is a five-pointed star with rounded tips, filled
 * by a vertical two-colour gradient in a 28-unit square, and the result is stored back into the
 * field. The entry uses mask 20 and kind 0, so its alternative label ends up null.
 */
package app.toolbar;

import icons.DefaultIcons;
import app.util.ListHashUtils;
import kotlin.Pair;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.image.ResourceLookup;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.ColorKt;

public final class MaskOption extends ModeOption {
    public static final MaskOption INSTANCE;

    static {
        String label = ResourceLookup.getStringResource("shape");
        // The icon is built once and cached in a shared static field.
        ImageVector icon = DefaultIcons.maskIcon;
        if (icon == null) {
            float size = 28.0F;
            ImageVector.Builder builder = ListHashUtils.vectorBuilder("Shapesicon", size, size, 28.0F, 28.0F);

            // Vertical two-stop gradient for the star.
            Pair[] colorStops = new Pair[2];
            Float startOffset = 0.0F;
            long startColor = ColorKt.Color(4290758092L);
            Object startColorValue = ListHashUtils.boxColor(startColor);
            colorStops[0] = new Pair<>(startOffset, startColorValue);
            Float endOffset = 1.0F;
            long endColor = ColorKt.Color(4288915377L);
            Object endColorValue = ListHashUtils.boxColor(endColor);
            colorStops[1] = new Pair<>(endOffset, endColorValue);
            // Start and end share x = -1.5 and run from y -1 to 30, so the colour changes only
            // vertically and both stops lie just outside the 0 to 28 icon range.
            Brush gradient = ListHashUtils.linearGradient(colorStops, -1.5F, -1.0F, -1.5F, 30.0F);

            PathBuilder star = new PathBuilder();
            // The outline starts at the notch below the centre and runs through the lower-left,
            // left, top, right and lower-right tips before returning to its start. Each curveTo
            // rounds off one tip.
            star.moveTo(14.0F, 22.965F);
            star.lineTo(8.255F, 25.534F);
            star.curveTo(6.762F, 26.202F, 5.107F, 25.0F, 5.281F, 23.374F);
            star.lineTo(5.95F, 17.116F);
            star.lineTo(1.73F, 12.446F);
            star.curveTo(0.634F, 11.232F, 1.266F, 9.287F, 2.866F, 8.95F);
            star.lineTo(9.025F, 7.652F);
            star.lineTo(12.162F, 2.196F);
            star.curveTo(12.977F, 0.778F, 15.023F, 0.778F, 15.838F, 2.196F);
            star.lineTo(18.975F, 7.652F);
            star.lineTo(25.134F, 8.95F);
            star.curveTo(26.734F, 9.287F, 27.366F, 11.232F, 26.27F, 12.446F);
            star.lineTo(22.05F, 17.116F);
            star.lineTo(22.719F, 23.374F);
            star.curveTo(22.893F, 25.0F, 21.238F, 26.202F, 19.745F, 25.534F);
            star.lineTo(14.0F, 22.965F);
            star.close();
            ListHashUtils.addPath(builder, star.getNodes(), 1, gradient, 1.0F);

            icon = builder.build();
            // Caching the built star here means later reads of the field skip this drawing.
            DefaultIcons.maskIcon = icon;
        }
        INSTANCE = new MaskOption("mask", label, null, icon, 20, 0);
    }

    public MaskOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MaskOption;
    }

    @Override
    public int hashCode() {
        return -2086377135;
    }

    @Override
    public String toString() {
        return "Masks";
    }
}

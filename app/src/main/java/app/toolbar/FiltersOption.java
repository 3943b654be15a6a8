/*
 * Builds the "filter" toolbar entry during class initialization, with mask 20, which nulls the
 * alternative label, and kind 0. It reads the icon from the shared DefaultIcons.filtersIcon field
 * and draws it only when that field is still null. The drawn icon is three overlapping circles of
 * radius 8 in a 28-unit square, and it is stored back into the field.
 */
package app.toolbar;

import icons.DefaultIcons;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.util.ListHashUtils;
import app.image.ResourceLookup;

import java.util.ArrayList;
import androidx.compose.ui.graphics.ColorKt;

public final class FiltersOption extends ModeOption {
    public static final FiltersOption INSTANCE;

    static {
        String label = ResourceLookup.getStringResource("filters");
        // The icon is built once and cached in a shared static field.
        ImageVector icon = DefaultIcons.filtersIcon;
        // A non-null field means the icon already exists, set by this block or elsewhere, so the
        // drawing below is skipped.
        if (icon == null) {
            float size = 28.0F;
            ImageVector.Builder builder = ListHashUtils.vectorBuilder("Filtersicon", size, size, 28.0F, 28.0F);

            Brush leftFill = ListHashUtils.solidColor(ColorKt.Color(4286744976L));
            ArrayList leftCircle = new ArrayList<>(32);
            // Moving to (8,19), stepping 8 left to (0,19), then taking two radius-8 arcs of +16
            // and -16 traces a circle centred at (8,19) that spans x from 0 to 16.
            leftCircle.add(new PathNode.MoveTo(8.0F, 19.0F));
            leftCircle.add(new PathNode.RelativeLineTo(-8.0F, 0.0F));
            leftCircle.add(new PathNode.RelativeArcTo(8.0F, 8.0F, 0.0F, true, true, 16.0F, 0.0F));
            leftCircle.add(new PathNode.RelativeArcTo(8.0F, 8.0F, 0.0F, true, true, -16.0F, 0.0F));
            ListHashUtils.addPath(builder, leftCircle, 0, leftFill, 1.0F);

            Brush rightFill = ListHashUtils.solidColor(ColorKt.Color(4288980913L));
            ArrayList rightCircle = new ArrayList<>(32);
            // Same shape shifted 12 to the right: centre (20,19), spanning x from 12 to 28, the
            // edge of the 28-unit square. It is passed 0.8 where the first circle was passed 1.0.
            rightCircle.add(new PathNode.MoveTo(20.0F, 19.0F));
            rightCircle.add(new PathNode.RelativeLineTo(-8.0F, 0.0F));
            rightCircle.add(new PathNode.RelativeArcTo(8.0F, 8.0F, 0.0F, true, true, 16.0F, 0.0F));
            rightCircle.add(new PathNode.RelativeArcTo(8.0F, 8.0F, 0.0F, true, true, -16.0F, 0.0F));
            ListHashUtils.addPath(builder, rightCircle, 0, rightFill, 0.8F);

            Brush overlapFill = ListHashUtils.solidColor(ColorKt.Color(4290889933L));
            ArrayList overlap = new ArrayList<>(32);
            overlap.add(new PathNode.MoveTo(14.0F, 17.0F));
            // Arcs 16 units up and back down from (14,17) give a circle centred at (14,9), above
            // and between the two lower circles. Close then ends the subpath.
            overlap.add(new PathNode.RelativeArcTo(8.0F, 8.0F, 0.0F, true, false, 0.0F, -16.0F));
            overlap.add(new PathNode.RelativeArcTo(8.0F, 8.0F, 0.0F, true, false, 0.0F, 16.0F));
            overlap.add(PathNode.Close.INSTANCE);
            ListHashUtils.addPath(builder, overlap, 0, overlapFill, 0.8F);

            icon = builder.build();
            // Storing the icon here lets the next reader of the field skip the drawing.
            DefaultIcons.filtersIcon = icon;
        }
        INSTANCE = new FiltersOption("filter", label, null, icon, 20, 0);
    }

    public FiltersOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof FiltersOption;
    }

    @Override
    public int hashCode() {
        return -953431099;
    }

    @Override
    public String toString() {
        return "Filters";
    }
}

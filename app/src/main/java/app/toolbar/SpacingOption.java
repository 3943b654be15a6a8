/*
 * Builds the "spacing" toolbar entry while the class initializes, with kind 2 and mask 20, so its
 * alternative label is null. The icon is read from the shared ComponentsKt.spacingIcon field and
 * drawn only when that field is null, then stored back so later readers reuse it. The drawing, in
 * a 24-unit square, is a vertical double-headed arrow on the left and three rounded horizontal
 * bars on the right.
 */
package app.toolbar;

import app.util.ListHashUtils;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import app.image.ResourceLookup;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.projects.ui.ComponentsKt;

import java.util.ArrayList;
import androidx.compose.ui.graphics.ColorKt;

public final class SpacingOption extends ModeOption {
    public static final SpacingOption INSTANCE;

    static {
        String label = ResourceLookup.getStringResource("spacing");
        // The icon is built once and cached in a shared static field.
        ImageVector icon = ComponentsKt.spacingIcon;
        // A non-null field means an icon is already present, so all of the drawing below is
        // skipped.
        if (icon == null) {
            float size = 24.0F;
            ImageVector.Builder builder = ListHashUtils.vectorBuilder("ToolBarSpacingIcon", size, size, 24.0F, 24.0F);

            // Vertical double-headed arrow on the left.
            Brush arrowFill = ListHashUtils.solidColor(ColorKt.Color(4288980658L));
            PathBuilder arrow = new PathBuilder();
            // The outline starts at the inner corner of the lower head and runs up the stem's
            // right edge at x 5.6258 to the upper head. It rounds that head's tip near y 2.2,
            // comes down the left edge at x 3.6758, and rounds the lower tip at y 23.7 back to the
            // start. The stem is therefore 1.95 units wide.
            arrow.moveTo(6.6407F, 19.357F);
            arrow.lineTo(5.6258F, 20.372F);
            arrow.verticalLineTo(5.615F);
            arrow.lineTo(6.6407F, 6.63F);
            arrow.curveTo(6.8358F, 6.825F, 7.0827F, 6.916F, 7.3298F, 6.916F);
            arrow.curveTo(7.5767F, 6.916F, 7.8238F, 6.825F, 8.0188F, 6.63F);
            arrow.curveTo(8.3958F, 6.253F, 8.3958F, 5.629F, 8.0188F, 5.252F);
            arrow.lineTo(5.3397F, 2.573F);
            arrow.curveTo(4.9757F, 2.209F, 4.3257F, 2.209F, 3.9618F, 2.573F);
            arrow.lineTo(1.2828F, 5.252F);
            arrow.curveTo(0.9057F, 5.629F, 0.9057F, 6.253F, 1.2828F, 6.63F);
            arrow.curveTo(1.6597F, 7.007F, 2.2838F, 7.007F, 2.6607F, 6.63F);
            arrow.lineTo(3.6758F, 5.615F);
            arrow.verticalLineTo(20.372F);
            arrow.lineTo(2.6607F, 19.357F);
            arrow.curveTo(2.2838F, 18.98F, 1.6597F, 18.98F, 1.2828F, 19.357F);
            arrow.curveTo(0.9057F, 19.734F, 0.9057F, 20.358F, 1.2828F, 20.735F);
            arrow.lineTo(3.9618F, 23.414F);
            arrow.curveTo(4.1438F, 23.596F, 4.3907F, 23.7F, 4.6508F, 23.7F);
            arrow.curveTo(4.9107F, 23.7F, 5.1578F, 23.596F, 5.3397F, 23.414F);
            arrow.lineTo(8.0188F, 20.735F);
            arrow.curveTo(8.3958F, 20.358F, 8.3958F, 19.734F, 8.0188F, 19.357F);
            arrow.curveTo(7.6417F, 18.98F, 7.0177F, 18.98F, 6.6407F, 19.357F);
            arrow.close();
            ListHashUtils.addPath(builder, arrow.getNodes(), 0, arrowFill, 1.0F);

            // Three rounded bars on the right.
            Brush topBarFill = ListHashUtils.solidColor(ColorKt.Color(4290955213L));
            ArrayList topBar = new ArrayList<>(32);
            // Each bar spans x 11 to 24 and is 3 units tall. The curves between x 11 and 12.3 and
            // between 22.7 and 24 round its ends, while HorizontalTo draws the straight top and
            // bottom edges.
            topBar.add(new PathNode.MoveTo(11.0F, 5.7F));
            topBar.add(new PathNode.CurveTo(11.0F, 4.8716F, 11.582F, 4.2F, 12.3F, 4.2F));
            topBar.add(new PathNode.HorizontalTo(22.7F));
            topBar.add(new PathNode.CurveTo(23.418F, 4.2F, 24.0F, 4.8716F, 24.0F, 5.7F));
            topBar.add(new PathNode.CurveTo(24.0F, 6.5284F, 23.418F, 7.2F, 22.7F, 7.2F));
            topBar.add(new PathNode.HorizontalTo(12.3F));
            topBar.add(new PathNode.CurveTo(11.582F, 7.2F, 11.0F, 6.5284F, 11.0F, 5.7F));
            // PathNode.Close is a single shared instance, so the same object ends all three bar
            // paths.
            PathNode.Close close = PathNode.Close.INSTANCE;
            topBar.add(close);
            ListHashUtils.addPath(builder, topBar, 0, topBarFill, 1.0F);

            // Each bar gets its own brush even though all three pass the same colour value.
            Brush middleBarFill = ListHashUtils.solidColor(ColorKt.Color(4290955213L));
            ArrayList middleBar = new ArrayList<>(32);
            // Same bar moved 7 units down, spanning y 11.2 to 14.2 with its centre line at 12.7.
            middleBar.add(new PathNode.MoveTo(11.0F, 12.7F));
            middleBar.add(new PathNode.CurveTo(11.0F, 11.8716F, 11.582F, 11.2F, 12.3F, 11.2F));
            middleBar.add(new PathNode.HorizontalTo(22.7F));
            middleBar.add(new PathNode.CurveTo(23.4179F, 11.2F, 24.0F, 11.8716F, 24.0F, 12.7F));
            middleBar.add(new PathNode.CurveTo(24.0F, 13.5284F, 23.4179F, 14.2F, 22.7F, 14.2F));
            middleBar.add(new PathNode.HorizontalTo(12.3F));
            middleBar.add(new PathNode.CurveTo(11.582F, 14.2F, 11.0F, 13.5284F, 11.0F, 12.7F));
            middleBar.add(close);
            ListHashUtils.addPath(builder, middleBar, 0, middleBarFill, 1.0F);

            Brush bottomBarFill = ListHashUtils.solidColor(ColorKt.Color(4290955213L));
            ArrayList bottomBar = new ArrayList<>(32);
            // The third bar sits another 7 units down, at y 18.2 to 21.2, leaving 4-unit gaps
            // between the bars.
            bottomBar.add(new PathNode.MoveTo(11.0F, 19.7F));
            bottomBar.add(new PathNode.CurveTo(11.0F, 18.8716F, 11.582F, 18.2F, 12.3F, 18.2F));
            bottomBar.add(new PathNode.HorizontalTo(22.7F));
            bottomBar.add(new PathNode.CurveTo(23.4179F, 18.2F, 24.0F, 18.8716F, 24.0F, 19.7F));
            bottomBar.add(new PathNode.CurveTo(24.0F, 20.5284F, 23.4179F, 21.2F, 22.7F, 21.2F));
            bottomBar.add(new PathNode.HorizontalTo(12.3F));
            bottomBar.add(new PathNode.CurveTo(11.582F, 21.2F, 11.0F, 20.5284F, 11.0F, 19.7F));
            bottomBar.add(close);
            ListHashUtils.addPath(builder, bottomBar, 0, bottomBarFill, 1.0F);

            icon = builder.build();
            // Storing the icon here lets the next reader of the field skip the drawing.
            ComponentsKt.spacingIcon = icon;
        }
        // Kind 2 is also used by StrokeOption and TransformOption.
        INSTANCE = new SpacingOption("spacing", label, null, icon, 20, 2);
    }

    public SpacingOption(String key, String label, String altLabel, ImageVector icon, int mask, int kind) {
        super(key, label, altLabel, icon, mask, kind);
    }

    @Override
    public boolean equals(Object o) {
        // Class-only equality with a constant hash.
        return this == o || o instanceof SpacingOption;
    }

    @Override
    public int hashCode() {
        return -2068448133;
    }

    @Override
    public String toString() {
        return "Spacing";
    }
}

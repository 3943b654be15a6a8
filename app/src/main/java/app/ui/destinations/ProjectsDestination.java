/*
 * Singleton destination for the projects route, with a title resource id and two vector icons. The
 * static block reads each icon from a static cache field on its holder class. It builds the icon
 * only when that field is null and stores the result, so later reads of the same field get that
 * object back. The two icons use the same two filled subpaths in different colours, and the
 * selected one is shifted down. Equality is by class with a constant hash.
 */
package app.ui.destinations;

import app.ui.icons.DesignsNotSelectedIcon;
import app.ui.icons.DesignsSelectedIcon;
import app.util.ListHashUtils;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.PathBuilder;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class ProjectsDestination extends Destination {
    /**
     * Assigned at the end of the static block, after both icons exist.
     */
    public static final ProjectsDestination PROJECTS;

    public ProjectsDestination(final String str, final int i, final ImageVector icon2, final ImageVector icon22) {
        super(str, i, icon2, icon22);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Any other ProjectsDestination counts as equal, which matches the constant hashCode.
        return other instanceof ProjectsDestination;
    }

    @Override
    public final int hashCode() {
        return 407720234;
    }

    @Override
    public final String toString() {
        return "Projects";
    }

    static {
        // The unselected icon is cached in a static field on DesignsNotSelectedIcon.
        ImageVector icon2 = DesignsNotSelectedIcon.cached;

        if (icon2 == null) {
            final ImageVector.Builder vectorBuilder = ListHashUtils.vectorBuilder("DesignsNotSelected", 27.0f, 23.0f, 27.0f, 23.0f);
            final Brush solidColorBrush = ListHashUtils.solidColor(ColorKt.Color(4288257700L));

            // First subpath, a block spanning x 2 to 25 and y 9.1474 to 20.6854. Only the two
            // bottom corners are curved.
            final PathBuilder pathBuilder = ListHashUtils.startPath(2.0f, 17.5201f);
            pathBuilder.curveTo(2.0f, 19.6338f, 3.0634f, 20.6854f, 5.1801f, 20.6854f);
            pathBuilder.horizontalLineTo(22.1238f);
            pathBuilder.curveTo(23.9366f, 20.6854f, 25.0f, 19.6236f, 25.0f, 17.5201f);
            pathBuilder.verticalLineTo(9.1474f);
            pathBuilder.horizontalLineTo(2.0f);
            pathBuilder.verticalLineTo(17.5201f);
            pathBuilder.close();
            // Second subpath, a band from y 2 up to 7.8098 across the same width. Its upper edge
            // drops from y 3.8685 near x 12.1 to y 2 around x 7.7, and both top corners are
            // curved.
            pathBuilder.moveTo(2.0f, 7.8098f);
            pathBuilder.horizontalLineTo(25.0f);
            pathBuilder.verticalLineTo(7.0338f);
            pathBuilder.curveTo(25.0f, 4.9304f, 23.9265f, 3.8685f, 21.8199f, 3.8685f);
            pathBuilder.horizontalLineTo(12.0973f);
            pathBuilder.curveTo(11.4086f, 3.8685f, 10.9933f, 3.7052f, 10.487f, 3.2661f);
            pathBuilder.lineTo(9.8692f, 2.7556f);
            pathBuilder.curveTo(9.2008f, 2.1838f, 8.6843f, 2.0f, 7.6816f, 2.0f);
            pathBuilder.horizontalLineTo(4.7952f);
            pathBuilder.curveTo(3.0229f, 2.0f, 2.0f, 3.0211f, 2.0f, 5.0734f);
            pathBuilder.verticalLineTo(7.8098f);
            pathBuilder.close();


            ListHashUtils.addPath(vectorBuilder, pathBuilder.getNodes(), 0, solidColorBrush, 1.0f);
            icon2 = vectorBuilder.build();
            // Storing the built vector means the next read of this field skips the path building
            // above.
            DesignsNotSelectedIcon.cached = icon2;
        }
        ImageVector icon22 = DesignsSelectedIcon.cached;


        // Same outline as the unselected icon, with every y value 0.1573 larger. For example,
        // 17.5201 becomes 17.6774 and 2.0 becomes 2.1572. A different colour and name are also
        // used.
        if (icon22 == null) {
            final ImageVector.Builder vectorBuilder2 = ListHashUtils.vectorBuilder("DesignsSelected", 27.0f, 23.0f, 27.0f, 23.0f);
            final Brush solidColorBrush2 = ListHashUtils.solidColor(ColorKt.Color(4294922349L));

            final PathBuilder pathBuilder2 = ListHashUtils.startPath(2.0f, 17.6774f);
            pathBuilder2.curveTo(2.0f, 19.791f, 3.0634f, 20.8426f, 5.1801f, 20.8426f);
            pathBuilder2.horizontalLineTo(22.1238f);
            pathBuilder2.curveTo(23.9366f, 20.8426f, 25.0f, 19.7808f, 25.0f, 17.6774f);
            pathBuilder2.verticalLineTo(9.3047f);
            pathBuilder2.horizontalLineTo(2.0f);
            pathBuilder2.verticalLineTo(17.6774f);
            pathBuilder2.close();
            pathBuilder2.moveTo(2.0f, 7.9671f);
            pathBuilder2.horizontalLineTo(25.0f);
            pathBuilder2.verticalLineTo(7.1911f);
            pathBuilder2.curveTo(25.0f, 5.0877f, 23.9265f, 4.0258f, 21.8199f, 4.0258f);
            pathBuilder2.horizontalLineTo(12.0973f);
            pathBuilder2.curveTo(11.4086f, 4.0258f, 10.9933f, 3.8624f, 10.487f, 3.4233f);
            pathBuilder2.lineTo(9.8692f, 2.9128f);
            pathBuilder2.curveTo(9.2008f, 2.341f, 8.6843f, 2.1572f, 7.6816f, 2.1572f);
            pathBuilder2.horizontalLineTo(4.7952f);
            pathBuilder2.curveTo(3.0229f, 2.1572f, 2.0f, 3.1783f, 2.0f, 5.2306f);
            pathBuilder2.verticalLineTo(7.9671f);
            pathBuilder2.close();


            ListHashUtils.addPath(vectorBuilder2, pathBuilder2.getNodes(), 0, solidColorBrush2, 1.0f);


            icon22 = vectorBuilder2.build();
            // Cached the same way as the unselected icon, on DesignsSelectedIcon.
            DesignsSelectedIcon.cached = icon22;
        }
        // Unselected icon first, selected icon second, matching the Destination constructor's
        // order.
        PROJECTS = new ProjectsDestination("projects", 2131820838, icon2, icon22);
    }
}

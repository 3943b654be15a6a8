/*
 * Singleton destination for the templates route, with a title resource id and two vector icons.
 * The static block reads each icon from a static cache field, builds it only when that field is
 * null, and stores it back. The inactive icon is cached on NavigationKt and the active one on
 * CoroutineUtils. Both icons have the same geometry, four rounded squares in a two-by-two grid,
 * and differ only in name and colour. Equality is by class with a constant hash.
 */
package app.ui.destinations;

import app.common.CoroutineUtils;
import app.ui.navigation.NavigationKt;
import app.util.ListHashUtils;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.PathBuilder;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class TemplatesDestination extends Destination {
    /**
     * Assigned last in the static block, once both icons are available.
     */
    public static final TemplatesDestination TEMPLATES;

    public TemplatesDestination(final String str, final int i, final ImageVector icon2, final ImageVector icon22) {
        super(str, i, icon2, icon22);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Any other TemplatesDestination counts as equal, which keeps equals in line with the
        // constant hashCode.
        return other instanceof TemplatesDestination;
    }

    @Override
    public final int hashCode() {
        return 84870442;
    }

    @Override
    public final String toString() {
        return "Template";
    }

    static {
        // Inactive icon cache, a static field on NavigationKt.
        ImageVector inactiveIcon = NavigationKt.templatesInactiveIcon;
        if (inactiveIcon == null) {
            final ImageVector.Builder vectorBuilder = ListHashUtils.vectorBuilder("TemplatesInactive", 25.0f, 25.0f, 25.0f, 25.0f);
            final Brush solidColorBrush = ListHashUtils.solidColor(ColorKt.Color(4288849843L));

            final PathBuilder pathBuilder = new PathBuilder();
            // Each square is 9 units across: a straight run of 9.4201 - 3.5799 = 5.8402 plus two
            // corners of radius 1.5799 each. The squares occupy 2 to 11 and 14 to 23 on each axis,
            // leaving a 3-unit gap.
            pathBuilder.moveTo(3.5799f, 2.0f);
            pathBuilder.horizontalLineTo(9.4201f);
            pathBuilder.curveTo(10.2927f, 2.0f, 11.0f, 2.7073f, 11.0f, 3.5799f);
            pathBuilder.verticalLineTo(9.4201f);
            pathBuilder.curveTo(11.0f, 10.2927f, 10.2927f, 11.0f, 9.4201f, 11.0f);
            pathBuilder.horizontalLineTo(3.5799f);
            pathBuilder.curveTo(2.7073f, 11.0f, 2.0f, 10.2927f, 2.0f, 9.4201f);
            pathBuilder.verticalLineTo(3.5799f);
            pathBuilder.curveTo(2.0f, 2.7073f, 2.7073f, 2.0f, 3.5799f, 2.0f);
            // The curve after this call starts at x 9.4201, y 14, so the call leaves the pen there
            // for the second square, at the lower left.
            ListHashUtils.closeAndStart(pathBuilder, 3.5799f, 14.0f, 9.4201f);
            pathBuilder.curveTo(10.2927f, 14.0f, 11.0f, 14.7073f, 11.0f, 15.5799f);
            pathBuilder.verticalLineTo(21.4201f);
            pathBuilder.curveTo(11.0f, 22.2927f, 10.2927f, 23.0f, 9.4201f, 23.0f);
            pathBuilder.horizontalLineTo(3.5799f);
            pathBuilder.curveTo(2.7073f, 23.0f, 2.0f, 22.2927f, 2.0f, 21.4201f);
            pathBuilder.verticalLineTo(15.5799f);
            pathBuilder.curveTo(2.0f, 14.7073f, 2.7073f, 14.0f, 3.5799f, 14.0f);
            // Starts the third square, at the lower right, with its top edge at y 14.
            ListHashUtils.closeAndStart(pathBuilder, 15.5799f, 14.0f, 21.4201f);
            pathBuilder.curveTo(22.2927f, 14.0f, 23.0f, 14.7073f, 23.0f, 15.5799f);
            pathBuilder.verticalLineTo(21.4201f);
            pathBuilder.curveTo(23.0f, 22.2927f, 22.2927f, 23.0f, 21.4201f, 23.0f);
            pathBuilder.horizontalLineTo(15.5799f);
            pathBuilder.curveTo(14.7073f, 23.0f, 14.0f, 22.2927f, 14.0f, 21.4201f);
            pathBuilder.verticalLineTo(15.5799f);
            pathBuilder.curveTo(14.0f, 14.7073f, 14.7073f, 14.0f, 15.5799f, 14.0f);
            // Starts the fourth square, at the upper right, with its top edge at y 2.
            ListHashUtils.closeAndStart(pathBuilder, 15.5799f, 2.0f, 21.4201f);
            pathBuilder.curveTo(22.2927f, 2.0f, 23.0f, 2.7073f, 23.0f, 3.5799f);
            pathBuilder.verticalLineTo(9.4201f);
            pathBuilder.curveTo(23.0f, 10.2927f, 22.2927f, 11.0f, 21.4201f, 11.0f);
            pathBuilder.horizontalLineTo(15.5799f);
            pathBuilder.curveTo(14.7073f, 11.0f, 14.0f, 10.2927f, 14.0f, 9.4201f);
            pathBuilder.verticalLineTo(3.5799f);
            pathBuilder.curveTo(14.0f, 2.7073f, 14.7073f, 2.0f, 15.5799f, 2.0f);
            pathBuilder.close();


            ListHashUtils.addPath(vectorBuilder, pathBuilder.getNodes(), 1, solidColorBrush, 1.0f);
            inactiveIcon = vectorBuilder.build();
            // Storing the result lets the next read of this field skip the path building above.
            NavigationKt.templatesInactiveIcon = inactiveIcon;
        }
        // The active icon's cache is a separate static field, on CoroutineUtils. It is checked and
        // filled the same way as the inactive one.
        ImageVector activeIcon = CoroutineUtils.templatesActiveIcon;
        if (activeIcon == null) {
            final ImageVector.Builder vectorBuilder2 = ListHashUtils.vectorBuilder("TemplatesActive", 25.0f, 25.0f, 25.0f, 25.0f);
            final Brush solidColorBrush2 = ListHashUtils.solidColor(ColorKt.Color(4294332012L));

            // Same four squares, traced in the same order as the inactive icon. Only the colour
            // and vector name differ.
            final PathBuilder pathBuilder2 = new PathBuilder();
            pathBuilder2.moveTo(3.5799f, 2.0f);
            pathBuilder2.horizontalLineTo(9.4201f);
            pathBuilder2.curveTo(10.2927f, 2.0f, 11.0f, 2.7073f, 11.0f, 3.5799f);
            pathBuilder2.verticalLineTo(9.4201f);
            pathBuilder2.curveTo(11.0f, 10.2927f, 10.2927f, 11.0f, 9.4201f, 11.0f);
            pathBuilder2.horizontalLineTo(3.5799f);
            pathBuilder2.curveTo(2.7073f, 11.0f, 2.0f, 10.2927f, 2.0f, 9.4201f);
            pathBuilder2.verticalLineTo(3.5799f);
            pathBuilder2.curveTo(2.0f, 2.7073f, 2.7073f, 2.0f, 3.5799f, 2.0f);
            ListHashUtils.closeAndStart(pathBuilder2, 3.5799f, 14.0f, 9.4201f);
            pathBuilder2.curveTo(10.2927f, 14.0f, 11.0f, 14.7073f, 11.0f, 15.5799f);
            pathBuilder2.verticalLineTo(21.4201f);
            pathBuilder2.curveTo(11.0f, 22.2927f, 10.2927f, 23.0f, 9.4201f, 23.0f);
            pathBuilder2.horizontalLineTo(3.5799f);
            pathBuilder2.curveTo(2.7073f, 23.0f, 2.0f, 22.2927f, 2.0f, 21.4201f);
            pathBuilder2.verticalLineTo(15.5799f);
            pathBuilder2.curveTo(2.0f, 14.7073f, 2.7073f, 14.0f, 3.5799f, 14.0f);
            ListHashUtils.closeAndStart(pathBuilder2, 15.5799f, 14.0f, 21.4201f);
            pathBuilder2.curveTo(22.2927f, 14.0f, 23.0f, 14.7073f, 23.0f, 15.5799f);
            pathBuilder2.verticalLineTo(21.4201f);
            pathBuilder2.curveTo(23.0f, 22.2927f, 22.2927f, 23.0f, 21.4201f, 23.0f);
            pathBuilder2.horizontalLineTo(15.5799f);
            pathBuilder2.curveTo(14.7073f, 23.0f, 14.0f, 22.2927f, 14.0f, 21.4201f);
            pathBuilder2.verticalLineTo(15.5799f);
            pathBuilder2.curveTo(14.0f, 14.7073f, 14.7073f, 14.0f, 15.5799f, 14.0f);
            ListHashUtils.closeAndStart(pathBuilder2, 15.5799f, 2.0f, 21.4201f);
            pathBuilder2.curveTo(22.2927f, 2.0f, 23.0f, 2.7073f, 23.0f, 3.5799f);
            pathBuilder2.verticalLineTo(9.4201f);
            pathBuilder2.curveTo(23.0f, 10.2927f, 22.2927f, 11.0f, 21.4201f, 11.0f);
            pathBuilder2.horizontalLineTo(15.5799f);
            pathBuilder2.curveTo(14.7073f, 11.0f, 14.0f, 10.2927f, 14.0f, 9.4201f);
            pathBuilder2.verticalLineTo(3.5799f);
            pathBuilder2.curveTo(14.0f, 2.7073f, 14.7073f, 2.0f, 15.5799f, 2.0f);
            pathBuilder2.close();


            ListHashUtils.addPath(vectorBuilder2, pathBuilder2.getNodes(), 1, solidColorBrush2, 1.0f);
            activeIcon = vectorBuilder2.build();
            CoroutineUtils.templatesActiveIcon = activeIcon;
        }
        // Inactive icon first, active icon second, matching the Destination constructor's
        // unselected and selected order.
        TEMPLATES = new TemplatesDestination("templates", 2131820876, inactiveIcon, activeIcon);
    }
}

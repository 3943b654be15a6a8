package app.ui.destinations;

import app.ui.icons.DesignsNotSelectedIcon;
import app.ui.icons.DesignsSelectedIcon;
import app.util.ListHashUtils;

import D.X0_2;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Projects tab destination; it has no route arguments and uses folder icons drawn in code.
 */
public final class ProjectsDestination extends Destination {
    public static final ProjectsDestination PROJECTS;

    public ProjectsDestination(final String str, final int i, final ImageVector icon2, final ImageVector icon22) {
        super(str, i, icon2, icon22);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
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
        ImageVector icon2 = DesignsNotSelectedIcon.cached;

        if (icon2 == null) {
            // Viewport is 27 by 23 units; all path coordinates below are in that space.
            final E0.e_2 vectorBuilder = new E0.e_2("DesignsNotSelected", (float) 27.0, (float) 23.0, 27.0f, 23.0f, 0L, 0, false, 224);
            final SolidColor solidColorBrush = new SolidColor(ColorKt.Color(4288257700L));

            // First subpath is the folder body, a rounded rectangle from y 9.1474 down to 20.6854.
            final X0_2 pathBuilder = ListHashUtils.startPath(2.0f, 17.5201f);
            pathBuilder.f(2.0f, 19.6338f, 3.0634f, 20.6854f, 5.1801f, 20.6854f);
            pathBuilder.g(22.1238f);
            pathBuilder.f(23.9366f, 20.6854f, 25.0f, 19.6236f, 25.0f, 17.5201f);
            pathBuilder.m(9.1474f);
            pathBuilder.g(2.0f);
            pathBuilder.m(17.5201f);
            pathBuilder.e();
            // Second subpath is the tab across the top, closed separately so both parts are
            // filled.
            pathBuilder.j(2.0f, 7.8098f);
            pathBuilder.g(25.0f);
            pathBuilder.m(7.0338f);
            pathBuilder.f(25.0f, 4.9304f, 23.9265f, 3.8685f, 21.8199f, 3.8685f);
            pathBuilder.g(12.0973f);
            pathBuilder.f(11.4086f, 3.8685f, 10.9933f, 3.7052f, 10.487f, 3.2661f);
            pathBuilder.h(9.8692f, 2.7556f);
            pathBuilder.f(9.2008f, 2.1838f, 8.6843f, 2.0f, 7.6816f, 2.0f);
            pathBuilder.g(4.7952f);
            pathBuilder.f(3.0229f, 2.0f, 2.0f, 3.0211f, 2.0f, 5.0734f);
            pathBuilder.m(7.8098f);
            pathBuilder.e();


            // Path fill uses the solid color brush with full alpha and no stroke.
            E0.e_2.d(vectorBuilder, pathBuilder.j, 0, solidColorBrush, 1.0f, null, 0.0f, 0, 0, 4.0f);
            icon2 = vectorBuilder.e();
            DesignsNotSelectedIcon.cached = icon2;
        }
        ImageVector icon22 = DesignsSelectedIcon.cached;


        if (icon22 == null) {
            // The selected icon has the same outline moved about 0.157 units down, with a
            // different color.
            final E0.e_2 vectorBuilder2 = new E0.e_2("DesignsSelected", (float) 27.0, (float) 23.0, 27.0f, 23.0f, 0L, 0, false, 224);
            final SolidColor solidColorBrush2 = new SolidColor(ColorKt.Color(4294922349L));

            final X0_2 pathBuilder2 = ListHashUtils.startPath(2.0f, 17.6774f);
            pathBuilder2.f(2.0f, 19.791f, 3.0634f, 20.8426f, 5.1801f, 20.8426f);
            pathBuilder2.g(22.1238f);
            pathBuilder2.f(23.9366f, 20.8426f, 25.0f, 19.7808f, 25.0f, 17.6774f);
            pathBuilder2.m(9.3047f);
            pathBuilder2.g(2.0f);
            pathBuilder2.m(17.6774f);
            pathBuilder2.e();
            pathBuilder2.j(2.0f, 7.9671f);
            pathBuilder2.g(25.0f);
            pathBuilder2.m(7.1911f);
            pathBuilder2.f(25.0f, 5.0877f, 23.9265f, 4.0258f, 21.8199f, 4.0258f);
            pathBuilder2.g(12.0973f);
            pathBuilder2.f(11.4086f, 4.0258f, 10.9933f, 3.8624f, 10.487f, 3.4233f);
            pathBuilder2.h(9.8692f, 2.9128f);
            pathBuilder2.f(9.2008f, 2.341f, 8.6843f, 2.1572f, 7.6816f, 2.1572f);
            pathBuilder2.g(4.7952f);
            pathBuilder2.f(3.0229f, 2.1572f, 2.0f, 3.1783f, 2.0f, 5.2306f);
            pathBuilder2.m(7.9671f);
            pathBuilder2.e();


            E0.e_2.d(vectorBuilder2, pathBuilder2.j, 0, solidColorBrush2, 1.0f, null, 0.0f, 0, 0, 4.0f);


            icon22 = vectorBuilder2.e();
            DesignsSelectedIcon.cached = icon22;
        }
        // The unselected icon goes first and the selected one second, matching the Destination
        // constructor order.
        PROJECTS = new ProjectsDestination("projects", 2131820838, icon2, icon22);
    }
}

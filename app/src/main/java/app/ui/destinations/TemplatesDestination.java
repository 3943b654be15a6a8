package app.ui.destinations;

import app.common.CoroutineUtils;
import app.ui.navigation.NavigationKt;
import app.util.ListHashUtils;

import D.X0_2;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Templates tab destination; no route arguments, and both icons are drawn as a 2 by 2 grid of
 * rounded squares.
 */
public final class TemplatesDestination extends Destination {
    public static final TemplatesDestination TEMPLATES;

    public TemplatesDestination(final String str, final int i, final ImageVector icon2, final ImageVector icon22) {
        super(str, i, icon2, icon22);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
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
        ImageVector inactiveIcon = NavigationKt.templatesInactiveIcon;
        if (inactiveIcon == null) {
            // Viewport is 25 by 25 units; each square spans 9 units with corners rounded about
            // 0.88 units.
            final E0.e_2 vectorBuilder = new E0.e_2("TemplatesInactive", (float) 25.0, (float) 25.0, 25.0f, 25.0f, 0L, 0, false, 224);
            final SolidColor solidColorBrush = new SolidColor(ColorKt.Color(4288849843L));

            final X0_2 pathBuilder = new X0_2(1);
            pathBuilder.j(3.5799f, 2.0f);
            pathBuilder.g(9.4201f);
            pathBuilder.f(10.2927f, 2.0f, 11.0f, 2.7073f, 11.0f, 3.5799f);
            pathBuilder.m(9.4201f);
            pathBuilder.f(11.0f, 10.2927f, 10.2927f, 11.0f, 9.4201f, 11.0f);
            pathBuilder.g(3.5799f);
            pathBuilder.f(2.7073f, 11.0f, 2.0f, 10.2927f, 2.0f, 9.4201f);
            pathBuilder.m(3.5799f);
            pathBuilder.f(2.0f, 2.7073f, 2.7073f, 2.0f, 3.5799f, 2.0f);
            // Closes the current square and starts the next at the given corner; order is top
            // left, bottom left, bottom right, top right.
            ListHashUtils.closeAndStart(pathBuilder, 3.5799f, 14.0f, 9.4201f);
            pathBuilder.f(10.2927f, 14.0f, 11.0f, 14.7073f, 11.0f, 15.5799f);
            pathBuilder.m(21.4201f);
            pathBuilder.f(11.0f, 22.2927f, 10.2927f, 23.0f, 9.4201f, 23.0f);
            pathBuilder.g(3.5799f);
            pathBuilder.f(2.7073f, 23.0f, 2.0f, 22.2927f, 2.0f, 21.4201f);
            pathBuilder.m(15.5799f);
            pathBuilder.f(2.0f, 14.7073f, 2.7073f, 14.0f, 3.5799f, 14.0f);
            ListHashUtils.closeAndStart(pathBuilder, 15.5799f, 14.0f, 21.4201f);
            pathBuilder.f(22.2927f, 14.0f, 23.0f, 14.7073f, 23.0f, 15.5799f);
            pathBuilder.m(21.4201f);
            pathBuilder.f(23.0f, 22.2927f, 22.2927f, 23.0f, 21.4201f, 23.0f);
            pathBuilder.g(15.5799f);
            pathBuilder.f(14.7073f, 23.0f, 14.0f, 22.2927f, 14.0f, 21.4201f);
            pathBuilder.m(15.5799f);
            pathBuilder.f(14.0f, 14.7073f, 14.7073f, 14.0f, 15.5799f, 14.0f);
            ListHashUtils.closeAndStart(pathBuilder, 15.5799f, 2.0f, 21.4201f);
            pathBuilder.f(22.2927f, 2.0f, 23.0f, 2.7073f, 23.0f, 3.5799f);
            pathBuilder.m(9.4201f);
            pathBuilder.f(23.0f, 10.2927f, 22.2927f, 11.0f, 21.4201f, 11.0f);
            pathBuilder.g(15.5799f);
            pathBuilder.f(14.7073f, 11.0f, 14.0f, 10.2927f, 14.0f, 9.4201f);
            pathBuilder.m(3.5799f);
            pathBuilder.f(14.0f, 2.7073f, 14.7073f, 2.0f, 15.5799f, 2.0f);
            pathBuilder.e();


            // Fill type 1 is passed here, while the projects icons pass 0.
            E0.e_2.d(vectorBuilder, pathBuilder.j, 1, solidColorBrush, 1.0f, null, 0.0f, 0, 0, 4.0f);
            inactiveIcon = vectorBuilder.e();
            NavigationKt.templatesInactiveIcon = inactiveIcon;
        }
        ImageVector activeIcon = CoroutineUtils.templatesActiveIcon;
        if (activeIcon == null) {
            // The active icon uses the same geometry as the inactive one; only the name and brush
            // color differ.
            final E0.e_2 vectorBuilder2 = new E0.e_2("TemplatesActive", (float) 25.0, (float) 25.0, 25.0f, 25.0f, 0L, 0, false, 224);
            final SolidColor solidColorBrush2 = new SolidColor(ColorKt.Color(4294332012L));

            final X0_2 pathBuilder2 = new X0_2(1);
            pathBuilder2.j(3.5799f, 2.0f);
            pathBuilder2.g(9.4201f);
            pathBuilder2.f(10.2927f, 2.0f, 11.0f, 2.7073f, 11.0f, 3.5799f);
            pathBuilder2.m(9.4201f);
            pathBuilder2.f(11.0f, 10.2927f, 10.2927f, 11.0f, 9.4201f, 11.0f);
            pathBuilder2.g(3.5799f);
            pathBuilder2.f(2.7073f, 11.0f, 2.0f, 10.2927f, 2.0f, 9.4201f);
            pathBuilder2.m(3.5799f);
            pathBuilder2.f(2.0f, 2.7073f, 2.7073f, 2.0f, 3.5799f, 2.0f);
            ListHashUtils.closeAndStart(pathBuilder2, 3.5799f, 14.0f, 9.4201f);
            pathBuilder2.f(10.2927f, 14.0f, 11.0f, 14.7073f, 11.0f, 15.5799f);
            pathBuilder2.m(21.4201f);
            pathBuilder2.f(11.0f, 22.2927f, 10.2927f, 23.0f, 9.4201f, 23.0f);
            pathBuilder2.g(3.5799f);
            pathBuilder2.f(2.7073f, 23.0f, 2.0f, 22.2927f, 2.0f, 21.4201f);
            pathBuilder2.m(15.5799f);
            pathBuilder2.f(2.0f, 14.7073f, 2.7073f, 14.0f, 3.5799f, 14.0f);
            ListHashUtils.closeAndStart(pathBuilder2, 15.5799f, 14.0f, 21.4201f);
            pathBuilder2.f(22.2927f, 14.0f, 23.0f, 14.7073f, 23.0f, 15.5799f);
            pathBuilder2.m(21.4201f);
            pathBuilder2.f(23.0f, 22.2927f, 22.2927f, 23.0f, 21.4201f, 23.0f);
            pathBuilder2.g(15.5799f);
            pathBuilder2.f(14.7073f, 23.0f, 14.0f, 22.2927f, 14.0f, 21.4201f);
            pathBuilder2.m(15.5799f);
            pathBuilder2.f(14.0f, 14.7073f, 14.7073f, 14.0f, 15.5799f, 14.0f);
            ListHashUtils.closeAndStart(pathBuilder2, 15.5799f, 2.0f, 21.4201f);
            pathBuilder2.f(22.2927f, 2.0f, 23.0f, 2.7073f, 23.0f, 3.5799f);
            pathBuilder2.m(9.4201f);
            pathBuilder2.f(23.0f, 10.2927f, 22.2927f, 11.0f, 21.4201f, 11.0f);
            pathBuilder2.g(15.5799f);
            pathBuilder2.f(14.7073f, 11.0f, 14.0f, 10.2927f, 14.0f, 9.4201f);
            pathBuilder2.m(3.5799f);
            pathBuilder2.f(14.0f, 2.7073f, 14.7073f, 2.0f, 15.5799f, 2.0f);
            pathBuilder2.e();


            E0.e_2.d(vectorBuilder2, pathBuilder2.j, 1, solidColorBrush2, 1.0f, null, 0.0f, 0, 0, 4.0f);
            activeIcon = vectorBuilder2.e();
            CoroutineUtils.templatesActiveIcon = activeIcon;
        }
        // toString returns "Template" while the route is "templates"; the two values are
        // independent.
        TEMPLATES = new TemplatesDestination("templates", 2131820876, inactiveIcon, activeIcon);
    }
}

/*
 * Holds one shared Shapes value, built once from ThemeProvider.shapes with the arguments 4, 4 and
 * 0.
 */
package app.theme;

import androidx.compose.material3.Shapes;

import theming.ThemeProvider;

public abstract class DefaultPadding {
    public static final Shapes DefaultPaddingValues = ThemeProvider.shapes(4, 4, 0);
}

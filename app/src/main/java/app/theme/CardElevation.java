/*
 * Holds one shared dimension constant, which Spacing2 also reuses as the default spacing.
 */
package app.theme;

public abstract class CardElevation {
    public static final float CardElevationDp = 8;
}

/*
 * Exposes the card elevation constant as the default spacing, through both a field and a getter.
 */
package app.theme;

public abstract class Spacing2 {
    public static final float DefaultSpacing = CardElevation.CardElevationDp;

    public static final float getDefaultSpacing() {
        return DefaultSpacing;
    }
}

package app.theme;

import layout.PaddingSpec;

import units.Dimensions;

public abstract class DefaultPadding {
    /**
     * Four dp on the first two sides and zero on the third; the trailing 17 is passed through to
     * PaddingSpec unchanged.
     */
    public static final PaddingSpec DefaultPaddingValues = new PaddingSpec(Dimensions.dp(4), Dimensions.dp(4), Dimensions.dp(0), 17);
}

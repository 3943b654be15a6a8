package app.state;

/**
 * Holds a single shared text style built once at class load.
 */
public abstract class ThemeDefaults {
    public static final n0.b_2 DEFAULT_TEXT_STYLE;

    static {
        PremiumBadgeContent instance = PremiumBadgeContent.INSTANCE;
        DEFAULT_TEXT_STYLE = new n0.b_2(1982558663, instance, false);
    }
}

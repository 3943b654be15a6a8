/*
 * Builds one ComposableLambdaImpl around PremiumBadgeContent.INSTANCE when the class loads; every
 * reader of DEFAULT_TEXT_STYLE shares that object.
 */
package app.state;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeDefaults {
    public static final ComposableLambdaImpl DEFAULT_TEXT_STYLE;

    static {
        PremiumBadgeContent instance = PremiumBadgeContent.INSTANCE;
        DEFAULT_TEXT_STYLE = new ComposableLambdaImpl(1982558663, instance, false);
    }
}

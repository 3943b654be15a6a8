/*
 * Holds ScreenScope.DEFAULT as the default value for text input.
 */
package ui.input;

public abstract class TextInputDefaults {

    public static final ScreenScope defaultValue = ScreenScope.DEFAULT;

}

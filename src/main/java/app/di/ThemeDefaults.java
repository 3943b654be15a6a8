/*
 * Builds one shared SettingsBuilder when the class loads, by running a SetupLambda built with 29
 * over a new builder.
 */
package app.di;

import app.masks.ui.SetupLambda;

import config.SettingsBuilder;

public abstract class ThemeDefaults {
    public static final SettingsBuilder defaults;

    static {
        SetupLambda setupLambda = new SetupLambda(29);
        SettingsBuilder settingsBuilder = new SettingsBuilder(false);
        // The field is assigned only after setup has run over the builder.
        setupLambda.invoke(settingsBuilder);
        defaults = settingsBuilder;
    }
}

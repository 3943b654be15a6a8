/*
 * Builds one shared SettingsBuilder when the class loads, by running a KoinModuleInitializer built
 * with 0 over a new builder.
 */
package app.di;

import config.SettingsBuilder;

public abstract class LayoutDefaults {
    public static final SettingsBuilder settings;

    static {
        KoinModuleInitializer koinModuleInitializer = new KoinModuleInitializer(0);
        SettingsBuilder settingsBuilder = new SettingsBuilder(false);
        // The field is assigned only after invoke returns.
        koinModuleInitializer.invoke(settingsBuilder);
        settings = settingsBuilder;
    }
}

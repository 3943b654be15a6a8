/*
 * At class load, creates a fresh a_2(false), hands it to KoinModuleInitializer(9).invoke, and then
 * publishes it as the static settings field.
 */
package settings2;

import app.di.KoinModuleInitializer;

import Bd.a_2;

public abstract class SettingsTwo {
    public static final a_2 settings;

    static {
        KoinModuleInitializer koinModuleInitializer = new KoinModuleInitializer(9);
        a_2 moduleBuilder = new a_2(false);
        koinModuleInitializer.invoke(moduleBuilder);
        settings = moduleBuilder;
    }
}

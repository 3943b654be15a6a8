/*
 * Exposes the settings screen's localized strings as lazily built StringResource values, each from
 * the ResourceLoader index it names. Field order does not follow index order, so check a field's
 * index against ResourceLoader before relying on it.
 */
package app.resources3;

import kotlin.Lazy;

import kotlin.LazyKt;

public abstract class SettingsStrings {

    public static final Lazy contactGroupString = LazyKt.lazy(new ResourceLoader(7));

    public static final Lazy contactUsString = LazyKt.lazy(new ResourceLoader(10));

    public static final Lazy instagramString = LazyKt.lazy(new ResourceLoader(11));

    public static final Lazy languageString = LazyKt.lazy(new ResourceLoader(12));

    static {
        LazyKt.lazy(new ResourceLoader(16));
    }

    public static final Lazy optionsGroupString = LazyKt.lazy(new ResourceLoader(17));

    public static final Lazy rateAppString = LazyKt.lazy(new ResourceLoader(13));

    public static final Lazy settingsTitleString = LazyKt.lazy(new ResourceLoader(8));

    public static final Lazy shareString = LazyKt.lazy(new ResourceLoader(14));

    public static final Lazy storeString = LazyKt.lazy(new ResourceLoader(15));

    public static final Lazy versionString = LazyKt.lazy(new ResourceLoader(9));

}

package app.resources3;

import app.lang.LayerVisibility;

import app.graphics.BitmapConfigUtils;

/**
 * Fields hold string indices 7 to 17 in an order that differs from the index order, so match each
 * field to its case by index, not by position.
 */
public abstract class SettingsStrings {

    public static final LayerVisibility contactGroupString = BitmapConfigUtils.lazy(new ResourceLoader(7));

    public static final LayerVisibility contactUsString = BitmapConfigUtils.lazy(new ResourceLoader(10));

    public static final LayerVisibility instagramString = BitmapConfigUtils.lazy(new ResourceLoader(11));

    public static final LayerVisibility languageString = BitmapConfigUtils.lazy(new ResourceLoader(12));

    static {
        // Index 16 (settings_item_what_news) is passed to lazy, but the result is kept in no field
        // and is not reachable from this class.
        BitmapConfigUtils.lazy(new ResourceLoader(16));
    }

    public static final LayerVisibility optionsGroupString = BitmapConfigUtils.lazy(new ResourceLoader(17));

    public static final LayerVisibility rateAppString = BitmapConfigUtils.lazy(new ResourceLoader(13));

    /**
     * settings_title is index 8 even though it is declared late. Its case points to span 427 in
     * the default file.
     */
    public static final LayerVisibility settingsTitleString = BitmapConfigUtils.lazy(new ResourceLoader(8));

    public static final LayerVisibility shareString = BitmapConfigUtils.lazy(new ResourceLoader(14));

    public static final LayerVisibility storeString = BitmapConfigUtils.lazy(new ResourceLoader(15));

    public static final LayerVisibility versionString = BitmapConfigUtils.lazy(new ResourceLoader(9));

}

package app.resources3;

import app.lang.LayerVisibility;

import app.graphics.BitmapConfigUtils;

/**
 * Each field wraps one ResourceLoader index in lazy. Indices 0 to 6 are the drawable cases.
 */
public abstract class IconResources {

    public static final LayerVisibility emailIcon = BitmapConfigUtils.lazy(new ResourceLoader(0));

    public static final LayerVisibility instagramLinkIcon = BitmapConfigUtils.lazy(new ResourceLoader(1));

    public static final LayerVisibility languageIcon = BitmapConfigUtils.lazy(new ResourceLoader(2));

    static {
        // Index 3 (ic_news) is passed to lazy, but the result is stored in no field, so nothing in
        // this class can read it.
        BitmapConfigUtils.lazy(new ResourceLoader(3));
    }

    public static final LayerVisibility rateAppIcon = BitmapConfigUtils.lazy(new ResourceLoader(4));

    public static final LayerVisibility shareAppIcon = BitmapConfigUtils.lazy(new ResourceLoader(5));

    public static final LayerVisibility storeIcon = BitmapConfigUtils.lazy(new ResourceLoader(6));

}

/*
 * Holds the settings icons as lazily built drawable resources. Each field wraps a ResourceLoader
 * with an index from 0 to 6, and the DrawableResource is built on first access and then reused.
 */
package app.resources3;

import kotlin.Lazy;

import kotlin.LazyKt;

public abstract class IconResources {

    public static final Lazy emailIcon = LazyKt.lazy(new ResourceLoader(0));

    public static final Lazy instagramLinkIcon = LazyKt.lazy(new ResourceLoader(1));

    public static final Lazy languageIcon = LazyKt.lazy(new ResourceLoader(2));

    static {
        LazyKt.lazy(new ResourceLoader(3));
    }

    public static final Lazy rateAppIcon = LazyKt.lazy(new ResourceLoader(4));

    public static final Lazy shareAppIcon = LazyKt.lazy(new ResourceLoader(5));

    public static final Lazy storeIcon = LazyKt.lazy(new ResourceLoader(6));

}

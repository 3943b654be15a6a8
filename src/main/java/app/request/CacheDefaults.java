/*
 * Shared default providers: a 4096 by 4096 pixel size and a crossfade flag that defaults to false.
 */
package app.request;

import app.di2.InstanceProvider;

import sizing.PixelExtent;
import sizing.PixelSize;

public abstract class CacheDefaults {
    public static final InstanceProvider caches = new InstanceProvider(new PixelSize(new PixelExtent(4096), new PixelExtent(4096)));
    public static final InstanceProvider crossfadeEnabled = new InstanceProvider(Boolean.FALSE);
}
